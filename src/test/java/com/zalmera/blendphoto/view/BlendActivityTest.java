package com.zalmera.blendphoto.view;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;

import com.shared.image.store.crop.cache.SharedCropStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class BlendActivityTest {
    @Test
    public void probe() {
        SharedCropStore.defaultBitmap = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        PausedExecutorService background = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(background);
        BlendActivity activity = Robolectric.buildActivity(BlendActivity.class).setup().get();
        System.out.println("PROBE size " + activity.viewWidth + "x" + activity.viewHeight);
        background.runAll();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("PROBE user " + activity.binding.blendView.getUserBitmap() + " bg " + activity.binding.blendView.backgroundBitmap);
    }
}
