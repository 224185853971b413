/*
 * Drives BlendActivity under Robolectric through its main flows: the shared crop bitmap, the first
 * and a tapped background, the opacity sliders, crop confirm, category and thumbnail lists, blend
 * modes, the exit dialog and the trim of an image returned from the editor. Input goes in through
 * the static SharedCropStore.defaultBitmap and EditorResultHolder.bitmap. Results are read back
 * from the binding, the activity's fields and SharedCropStore.croppedBitmap. Background work waits
 * in a paused executor, so every step that starts a load is followed by runAll and a main-looper
 * idle before its result is checked.
 */
package com.zalmera.blendphoto.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BlendMode;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.photo.app.effect.crop.result.holder.EditorResultHolder;
import com.shared.image.store.crop.cache.SharedCropStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import app.blend.binding.BlendActivityBindingImpl;

@RunWith(RobolectricTestRunner.class)
public class BlendActivityTest {

    /**
     * performClick returns true only when a click listener ran. Draining the main looper
     * afterwards finishes whatever the listener posted before the next assertion.
     */
    void click(View v) {
        assertTrue(v.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * findViewHolderForAdapterPosition gives null, and so this throws, unless the row is bound and
     * laid out. That is why rows are read only after the activity is visible and the looper has
     * idled.
     */
    View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void showsBlendsSlidersCropListsAndExit() {
        Bitmap user = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        SharedCropStore.defaultBitmap = user;
        // The layout task's result arrives before the first draw, as on a device; the fit waits for
        // the first pre-draw to measure the blend container.
        PausedExecutorService background = new PausedExecutorService();
        // overrideExecutor routes AsyncTask background steps to this executor, where they wait
        // until runAll.
        ShadowPausedAsyncTask.overrideExecutor(background);
        ActivityController<BlendActivity> controller = Robolectric.buildActivity(BlendActivity.class).create();
        BlendActivity activity = controller.get();
        // The queued step runs and its posted result is drained between create and start, so the
        // result is in place before the activity is made visible.
        background.runAll();
        shadowOf(Looper.getMainLooper()).idle();
        controller.start().postCreate(null).resume().visible();
        shadowOf(Looper.getMainLooper()).idle();

        // The scaled background (sunset_5) is in the blend view and the image view, the user bitmap
        // over it, and a fitted copy in the crop panel.
        Bitmap bg = activity.binding.blendView.backgroundBitmap;
        // The background is scaled to exactly the width and height set on blendLayout's params,
        // and the very same bitmap object is shared with imageView.
        assertEquals(activity.binding.blendLayout.getLayoutParams().width, bg.getWidth());
        assertEquals(activity.binding.blendLayout.getLayoutParams().height, bg.getHeight());
        assertSame(bg, ((android.graphics.drawable.BitmapDrawable) activity.binding.imageView.getDrawable()).getBitmap());
        assertSame(user, activity.binding.blendView.getUserBitmap());
        Bitmap framed = activity.binding.cropBinding.cropImageView.getCroppedImage();
        // The 40x20 user bitmap is 2:1, so a frame covering all of it yields a crop twice as wide
        // as tall.
        assertEquals(2 * framed.getHeight(), framed.getWidth());

        // The sliders start at the image size's 100 and set the blend and background alpha.
        assertEquals(100, activity.binding.alphaSeekBar.getProgress());
        activity.binding.alphaSeekBar.setProgress(40);
        activity.binding.backgroundSeekBar.setProgress(20);
        shadowOf(Looper.getMainLooper()).idle();
        // Progress maps onto a 0..255 alpha: 40 * 255 / 100 = 102 for the blend paint and 20 * 255
        // / 100 = 51 for the background paint. The image view gets 20 / 100 = 0.2, while
        // blendParams keeps the raw 40.
        assertEquals(102, activity.binding.blendView.blendPaint.getAlpha());
        assertEquals(51, activity.binding.blendView.backgroundPaint.getAlpha());
        assertEquals(0.2f, activity.binding.imageView.getAlpha(), 0.001f);
        assertEquals(40, activity.blendParams.blendAlpha);

        // The crop confirm hands the framed image to the blend view and hides the panel.
        ((BlendActivityBindingImpl) activity.binding.cropBinding).cropConfirmButton.performClick();
        // sameAs compares pixels, so this holds whether or not the blend view received the same
        // instance returned by getCroppedImage.
        assertTrue(framed.sameAs(activity.binding.blendView.getUserBitmap()));
        assertEquals(View.INVISIBLE, activity.binding.cropBinding.getRoot().getVisibility());

        // The thumbnail row shows the first category's 12, then the second's 11; a tapped one
        // (space_2, 48x64) becomes the background, fitted to its proportions.
        RecyclerView thumbs = activity.binding.toolList;
        assertEquals(12, thumbs.getAdapter().getItemCount());
        // Tapping category row 1 swaps the thumbnail adapter's contents from 12 items to 11.
        click(row(activity.binding.categoryList, 1));
        assertEquals(11, thumbs.getAdapter().getItemCount());
        click(row(thumbs, 1));
        // The thumbnail tap queues a background load, so the step is run and its result drained
        // before the new background is read.
        background.runAll();
        shadowOf(Looper.getMainLooper()).idle();
        bg = activity.binding.blendView.backgroundBitmap;
        assertSame(activity.sourceBitmap, bg);
        assertSame(bg, ((android.graphics.drawable.BitmapDrawable) activity.binding.imageView.getDrawable()).getBitmap());
        assertEquals(activity.binding.blendLayout.getLayoutParams().width, bg.getWidth());
        assertEquals(activity.binding.blendLayout.getLayoutParams().height, bg.getHeight());
        // 48 / 64 = 0.75, and the 0.02 tolerance allows for rounding when the bitmap is scaled to
        // whole-pixel params.
        assertEquals(48 / 64.0, bg.getWidth() / (double) bg.getHeight(), 0.02);

        // A mode tap sets the blender view's mode; MULTIPLY takes its own path.
        click(row(activity.binding.modeList, 2));
        // Row 2 puts SCREEN on the paint with useMultiply off. Row 3 only turns useMultiply on, so
        // MULTIPLY is not checked through the paint's blend mode.
        assertEquals(BlendMode.SCREEN, activity.binding.blendView.blendPaint.getBlendMode());
        assertFalse(activity.binding.blendView.useMultiply);
        click(row(activity.binding.modeList, 3));
        assertTrue(activity.binding.blendView.useMultiply);

        // Back asks, and Exit finishes with result 0.
        activity.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Are you sure to back?", ((android.widget.TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The positive button dismisses and finishes once the looper is drained. RESULT_CANCELED
        // is the result code 0 the exit must leave.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }

    @Test
    public void editedImageIsTrimmedToItsMiddleRowContentAndSaved() {
        SharedCropStore.defaultBitmap = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        BlendActivity activity = Robolectric.buildActivity(BlendActivity.class).setup().get();
        // Only row 5, the middle of the 10-pixel height, has content: red from x 10 to 89
        // inclusive, which is 89 - 10 + 1 = 80 pixels, the width the trimmed result must have.
        Bitmap edited = Bitmap.createBitmap(100, 10, Bitmap.Config.ARGB_8888);
        for (int x = 10; x <= 89; x++) edited.setPixel(x, 5, Color.RED);
        EditorResultHolder.bitmap = edited;
        // Request 499 with result 500 makes the activity trim EditorResultHolder.bitmap into
        // SharedCropStore.croppedBitmap and start SaveActivity for a result.
        activity.onActivityResult(499, 500, null);
        assertEquals(80, SharedCropStore.croppedBitmap.getWidth());
        assertEquals(SaveActivity.class.getName(), shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());

        // content in one column keeps that column
        edited.eraseColor(0);
        // This is the narrowest case, where the first and last content columns coincide: 50 - 50 +
        // 1 = 1 column, not zero.
        edited.setPixel(50, 5, Color.RED);
        activity.onActivityResult(499, 500, null);
        assertEquals(1, SharedCropStore.croppedBitmap.getWidth());
    }
}
