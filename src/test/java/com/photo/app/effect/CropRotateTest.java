/*
 * Robolectric tests of the crop and rotate panels of EditorPage, each opened from the tool strip
 * over a 40x30 photo whose pixels all differ. Because every pixel is unique, any shift in the
 * result shows up as a wrong colour at a known spot. Each test cancels once to check that the page
 * image is left alone, then reopens the panel and confirms to check the exact pixels produced.
 * Crop is driven by synthetic touch events that touch() maps from bitmap pixels to view
 * coordinates.
 */
package com.photo.app.effect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.photo.app.effect.crop.CropView;
import com.photo.app.effect.crop.result.holder.EditorResultHolder;
import com.photo.app.effect.rotate.RotateView;
import com.zalmera.blendphoto.cropper.CropImageView;
import com.zalmera.editor.EditorPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.Arrays;

import app.editor.tools.ToolAdapter;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CropRotateTest {
    /**
     * Filled in by openPage and kept so the cropped and rotated page image can be checked against
     * the original pixels.
     */
    private final Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
    private EditorPage page;

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the page as the blend screen does, with a photo whose every pixel differs. */
    private void openPage() {
        for (int x = 0; x < 40; x++) {
            for (int y = 0; y < 30; y++) {
                // Red runs from 0 to 234 and green from 0 to 232, in steps of 6 and 8, so no two
                // pixels match and both channels stay under 255.
                photo.setPixel(x, y, Color.rgb(x * 6, y * 8, 90));
            }
        }
        EditorResultHolder.bitmap = photo;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditorPage.class);
        // the panels' background steps run at once, so idle() also runs what they post
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        page = Robolectric.buildActivity(EditorPage.class, intent).setup().get();
        idle();
    }

    /** Taps the tool's entry in the strip and returns the panel it opens. */
    private View openTool(String name) {
        RecyclerView strip = page.binding.gridRecycler;
        int position = Arrays.asList(((ToolAdapter) strip.getAdapter()).toolNames).indexOf(name);
        // The row is scrolled into view and laid out by idle() before its holder is looked up,
        // since unbound rows have none.
        strip.scrollToPosition(position);
        idle();
        strip.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
        return page.binding.toolContainer.getChildAt(0);
    }

    /** Touches the crop view at a point of the 40x30 photo, which it shows fitted and centred. */
    private static void touch(CropImageView view, int action, float bitmapX, float bitmapY) {
        // Scale of the fitted image. A 400x400 view gives min(10, 13.3) = 10, so the image spans
        // 400x300 with 50 px bars above and below, and bitmap point (10, 15) lands at view point
        // (100, 200).
        float scale = Math.min(view.getWidth() / 40f, view.getHeight() / 30f);
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action,
                (view.getWidth() - 40 * scale) / 2 + bitmapX * scale, (view.getHeight() - 30 * scale) / 2 + bitmapY * scale, 0));
    }

    /** Drags the frame's left edge 10 px and its top edge 5 px in, in bitmap pixels. */
    private static void dragFrame(CropImageView view) {
        // Grab the left edge at mid-height and move it right to x = 10, then grab the top edge at
        // x = 25 and move it down to y = 5. The frame's right and bottom edges stay at the photo's
        // edges.
        touch(view, MotionEvent.ACTION_DOWN, 0, 15);
        touch(view, MotionEvent.ACTION_MOVE, 10, 15);
        touch(view, MotionEvent.ACTION_UP, 10, 15);
        touch(view, MotionEvent.ACTION_DOWN, 25, 0);
        touch(view, MotionEvent.ACTION_MOVE, 25, 5);
        touch(view, MotionEvent.ACTION_UP, 25, 5);
    }

    @Test
    public void cropAppliesTheFramedPixelsAndCancelKeepsTheImage() {
        openPage();
        CropView crop = (CropView) openTool("Crop");
        assertSame(crop.sourceBitmap, ((BitmapDrawable) crop.binding.cropImageView.getDrawable()).getBitmap());
        // the frame takes the image's 4:3 aspect
        View frame = crop.binding.imageFrame;
        assertEquals(40f / 30f, (float) frame.getWidth() / frame.getHeight(), 0.02f);

        dragFrame(crop.binding.cropImageView);
        crop.binding.cancelButton.performClick();
        // Cancel removes the panel and keeps the full 40x30 image, even though the frame was
        // moved.
        assertEquals(0, page.binding.toolContainer.getChildCount());
        assertEquals(40, page.currentBitmap.getWidth());
        assertEquals(30, page.currentBitmap.getHeight());

        crop = (CropView) openTool("Crop");
        dragFrame(crop.binding.cropImageView);
        crop.binding.confirmButton.performClick();
        Bitmap result = page.currentBitmap;
        // The dragged frame covers x 10..39 and y 5..29, hence 30x25, with its top-left at photo
        // (10, 5) and its bottom-right at photo (39, 29).
        assertEquals(30, result.getWidth());
        assertEquals(25, result.getHeight());
        assertEquals(photo.getPixel(10, 5), result.getPixel(0, 0));
        assertEquals(photo.getPixel(39, 29), result.getPixel(29, 24));
        assertEquals(0, page.binding.toolContainer.getChildCount());
    }

    @Test
    public void rotateTurnsClockwiseAndCancelKeepsTheImage() {
        openPage();
        RotateView rotate = (RotateView) openTool("Rotate");
        rotate.binding.rotateButton.performClick();
        Bitmap preview = ((BitmapDrawable) rotate.binding.previewImage.getDrawable()).getBitmap();
        // A 40x30 preview turned once is 30 wide.
        assertEquals(30, preview.getWidth());
        rotate.binding.cancelButton.performClick();
        assertEquals(40, page.currentBitmap.getWidth());
        // After cancel the page image keeps both its size and its top-left pixel.
        assertEquals(photo.getPixel(0, 0), page.currentBitmap.getPixel(0, 0));

        rotate = (RotateView) openTool("Rotate");
        rotate.binding.rotateButton.performClick();
        rotate.binding.confirmButton.performClick();
        Bitmap result = page.currentBitmap;
        assertEquals(30, result.getWidth());
        assertEquals(40, result.getHeight());
        // clockwise: the bottom-left corner comes to the top-left, the top-left to the top-right
        assertEquals(photo.getPixel(0, 29), result.getPixel(0, 0));
        // For a quarter turn of a 30-high photo, result (x, y) takes photo (y, 29 - x), so (29, 0)
        // reads photo (0, 0) and (29, 39) reads photo (39, 0).
        assertEquals(photo.getPixel(0, 0), result.getPixel(29, 0));
        assertEquals(photo.getPixel(39, 0), result.getPixel(29, 39));
    }
}
