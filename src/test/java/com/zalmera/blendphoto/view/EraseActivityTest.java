/*
 * Exercises EraseActivity under Robolectric with native graphics, seeding AppState.pickedImage and
 * clearing AppState.erasedImage before each launch. Strokes are given in image pixels and mapped
 * to the screen through the EraserView's matrix; rendered does the same mapping to read one pixel
 * of the view drawn offscreen. One test checks what an erase stroke leaves visible and that a
 * cancelled stroke is dropped. The other checks the view's bitmaps, the brush sliders and preview,
 * zoom mode and the discard dialog.
 */
package com.zalmera.blendphoto.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.zalmera.blendphoto.R;
import com.zalmera.blendphoto.custom.EraserView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;

import c.b.b.a.b.l.AppState;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EraseActivityTest {

    void touch(View v, int action, float[] screen) {
        long t = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(t, t, action, screen[0], screen[1], 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    /** Touches down at the first point of the image, moves through the rest and ends with end. */
    void stroke(EraserView eraser, int end, float[]... points) {
        // mapPoints rewrites each array in place, so the caller's points become screen coordinates
        // and must not be reused.
        for (float[] p : points) eraser.matrix.mapPoints(p);
        touch(eraser, MotionEvent.ACTION_DOWN, points[0]);
        for (int i = 1; i < points.length; i++) touch(eraser, MotionEvent.ACTION_MOVE, points[i]);
        // The end event repeats the last point as UP or CANCEL, and the looper is then drained so
        // that posted work finishes.
        touch(eraser, end, points[points.length - 1]);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The eraser view drawn into a bitmap, read at a point of the image. */
    int rendered(EraserView eraser, float x, float y) {
        Bitmap shot = Bitmap.createBitmap(eraser.getWidth(), eraser.getHeight(), Bitmap.Config.ARGB_8888);
        eraser.draw(new Canvas(shot));
        float[] p = {x, y};
        // Mapping the image point through the same matrix gives where it appears in the drawn
        // view.
        eraser.matrix.mapPoints(p);
        return shot.getPixel((int) p[0], (int) p[1]);
    }

    @Test
    public void showsThePickedImageAndAStrokeErasesItToThePattern() {
        Bitmap made = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        made.eraseColor(Color.GREEN);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        made.compress(Bitmap.CompressFormat.PNG, 100, png);
        // A PNG round trip yields an immutable bitmap, so the view has to work on a copy to erase
        // it; the assert confirms this starting condition.
        AppState.pickedImage = BitmapFactory.decodeByteArray(png.toByteArray(), 0, png.size());
        AppState.erasedImage = null;
        assertFalse(AppState.pickedImage.isMutable());
        EraseActivity activity = Robolectric.buildActivity(EraseActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        EraserView eraser = activity.binding.eraserView;
        assertEquals(Color.GREEN, rendered(eraser, 100, 50));

        // a stroke along the middle, from x 60 to 140
        stroke(eraser, MotionEvent.ACTION_UP, new float[] {60, 50}, new float[] {80, 50}, new float[] {100, 50},
                new float[] {120, 50}, new float[] {140, 50});

        // Erased pixels show pattern_b, and its top-left pixel is the reference at both (100, 50)
        // and (70, 50) on the stroke. (10, 50), left of the stroke, and (100, 95), below it, stay
        // green.
        int pattern = BitmapFactory.decodeResource(activity.getResources(), R.drawable.pattern_b).getPixel(0, 0);
        assertEquals(pattern, rendered(eraser, 100, 50));
        assertEquals(pattern, rendered(eraser, 70, 50));
        assertEquals(Color.GREEN, rendered(eraser, 10, 50));
        assertEquals(Color.GREEN, rendered(eraser, 100, 95));

        // a stroke the system cancels is dropped; the next one erases only its own line
        stroke(eraser, MotionEvent.ACTION_CANCEL, new float[] {20, 4}, new float[] {100, 4}, new float[] {180, 4});
        stroke(eraser, MotionEvent.ACTION_UP, new float[] {20, 90}, new float[] {30, 90}, new float[] {40, 90});
        assertEquals(Color.GREEN, rendered(eraser, 100, 4));
        assertEquals(pattern, rendered(eraser, 30, 90));
    }

    @Test
    public void erasesWithSlidersZoomAndDiscard() {
        Bitmap image = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        AppState.pickedImage = image;
        AppState.erasedImage = null;
        EraseActivity activity = Robolectric.buildActivity(EraseActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // The eraser view holds the image, a mutable copy to edit and a canvas on that copy.
        EraserView eraser = activity.binding.eraserView;
        // sourceBitmap is the picked image itself and resultBitmap is a separate mutable bitmap.
        // The mask matches the image's 40-pixel width.
        assertSame(image, eraser.sourceBitmap);
        assertNotSame(image, eraser.resultBitmap);
        assertTrue(eraser.resultBitmap.isMutable());
        assertEquals(40, eraser.maskBitmap.getWidth());
        // This draws once into a spare 80x80 canvas with no assertion, so any failure shows up as
        // an exception.
        eraser.draw(new android.graphics.Canvas(Bitmap.createBitmap(80, 80, Bitmap.Config.ARGB_8888)));

        // The sliders start at the params' values and set the brush and its preview.
        assertEquals(100, activity.binding.sizeSeekBar.getProgress());
        activity.binding.sizeSeekBar.setProgress(40);
        activity.binding.opacitySeekBar.setProgress(20);
        activity.binding.hardnessSeekBar.setProgress(8);
        shadowOf(Looper.getMainLooper()).idle();
        // Size 40 gives half, 20, divided by zoomLevel as the stroke width. Opacity 20 gives 20 *
        // 255 / 100 = 51 on both the stroke and the activity's brush paint, and hardness 8 is
        // stored as imageParams.strength.
        assertEquals(20f / eraser.zoomLevel, eraser.strokePaint.getStrokeWidth(), 0.001f);
        assertEquals(51, eraser.strokePaint.getAlpha());
        assertEquals(51, activity.brushPaint.getAlpha());
        assertEquals(8, activity.imageParams.strength);
        Bitmap preview = activity.imageParams.bitmap;
        // The preview bitmap is twice (int)(scale * 50) wide, and it is the same bitmap shown in
        // brushPreviewImage.
        assertEquals((int) (eraser.scale * 50f) * 2, preview.getWidth());
        assertSame(preview, ((android.graphics.drawable.BitmapDrawable) activity.binding.brushPreviewImage.getDrawable()).getBitmap());
        // The preview layout is visible only between start and stop tracking on the size slider.
        activity.onStartTrackingTouch(activity.binding.sizeSeekBar);
        assertEquals(View.VISIBLE, activity.binding.brushPreviewLayout.getVisibility());
        activity.onStopTrackingTouch(activity.binding.sizeSeekBar);
        assertEquals(View.INVISIBLE, activity.binding.brushPreviewLayout.getVisibility());

        // The zoom button toggles zoom mode and its tint.
        activity.binding.zoomButton.performClick();
        assertTrue(eraser.getZoomMode());
        int accent = activity.getResources().getColor(R.color.colorAccent);
        assertEquals(new PorterDuffColorFilter(accent, PorterDuff.Mode.SRC_IN), activity.binding.zoomButton.getColorFilter());
        activity.binding.zoomButton.performClick();
        assertFalse(eraser.getZoomMode());
        assertEquals(new PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN), activity.binding.zoomButton.getColorFilter());

        // Back asks to discard; Yes finishes with RESULT_CANCELED.
        activity.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Do you want to discard changes?", ((android.widget.TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The positive button confirms the discard; after draining, the activity is finishing with
        // RESULT_CANCELED.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }
}
