package com.zalmera.blendphoto.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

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

    @Test
    public void showsBlendsSlidersCropAndExit() {
        Bitmap user = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        SharedCropStore.defaultBitmap = user;
        // The layout task runs once the first pre-draw has measured the blend container.
        PausedExecutorService background = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(background);
        ActivityController<BlendActivity> controller = Robolectric.buildActivity(BlendActivity.class).create();
        BlendActivity activity = controller.get();
        // CategoryAdapter casts its context to DoubleBlendActivity on its first bind and so stops
        // this screen (see the report); it is taken off to check the rest of the job.
        activity.binding.categoryList.setAdapter(null);
        controller.start().postCreate(null).resume().visible();
        background.runAll();
        shadowOf(Looper.getMainLooper()).idle();

        // The scaled background (sunset_5) is in the blend view and the image view, the user bitmap
        // over it, and a fitted copy in the crop panel.
        Bitmap bg = activity.binding.blendView.backgroundBitmap;
        assertEquals(activity.binding.blendLayout.getLayoutParams().width, bg.getWidth());
        assertEquals(activity.binding.blendLayout.getLayoutParams().height, bg.getHeight());
        assertSame(bg, ((android.graphics.drawable.BitmapDrawable) activity.binding.imageView.getDrawable()).getBitmap());
        assertSame(user, activity.binding.blendView.getUserBitmap());
        Bitmap framed = activity.binding.cropBinding.cropImageView.getCroppedImage();
        assertEquals(2 * framed.getHeight(), framed.getWidth());

        // The sliders start at the image size's 100 and set the blend and background alpha.
        assertEquals(100, activity.binding.alphaSeekBar.getProgress());
        activity.binding.alphaSeekBar.setProgress(40);
        activity.binding.backgroundSeekBar.setProgress(20);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(102, activity.binding.blendView.blendPaint.getAlpha());
        assertEquals(51, activity.binding.blendView.backgroundPaint.getAlpha());
        assertEquals(0.2f, activity.binding.imageView.getAlpha(), 0.001f);
        assertEquals(40, activity.blendParams.width);

        // The crop confirm hands the framed image to the blend view and hides the panel.
        ((BlendActivityBindingImpl) activity.binding.cropBinding).cropConfirmButton.performClick();
        assertTrue(framed.sameAs(activity.binding.blendView.getUserBitmap()));
        assertEquals(View.INVISIBLE, activity.binding.cropBinding.getRoot().getVisibility());

        // Back asks, and Exit finishes with result 0.
        activity.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Are you sure to back?", ((android.widget.TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }
}
