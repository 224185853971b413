/*
 * Robolectric tests of the white balance and vignette panels over a plain mid-grey 40x30 photo.
 * White balance is checked by tapping presets and reading the preview's centre pixel. Vignette is
 * checked by rendering its view into a bitmap with shot() and comparing centre, corner and ring
 * pixels. Both tests then cancel and confirm to show the page image is kept or replaced. The
 * looper is paused, so idle() and idleFor() decide when posted work runs, including the delayed
 * showing of the panel.
 */
package com.photo.app.effect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.photo.app.effect.crop.result.holder.EditorResultHolder;
import com.photo.app.effect.whitebalance.WhiteBalanceView;
import com.zalmera.editor.EditorPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;
import java.util.Arrays;

import app.editor.tools.ToolAdapter;
import app.photo.editor.feature.vignette.VignetteTool;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WhiteBalanceVignetteTest {
    private final Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
    private EditorPage page;

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the page as the blend screen does, with a plain grey photo. */
    private void openPage() {
        // Grey with equal channels, so any tint shows up as red and blue pulling apart from 128.
        photo.eraseColor(Color.rgb(128, 128, 128));
        EditorResultHolder.bitmap = photo;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditorPage.class);
        // the panels' background steps run at once, so idle() also runs what they post
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        page = Robolectric.buildActivity(EditorPage.class, intent).setup().get();
        idle();
    }

    private static void tap(RecyclerView list, int position) {
        // scrolled as a finger does: a jump (scrollToPosition) lets the tool strip, whose stable
        // ids are all the same, show an earlier row at the target position
        while (list.findViewHolderForAdapterPosition(position) == null) {
            list.scrollBy(list.getWidth() / 2, 0);
            idle();
        }
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    /** Taps the tool's entry in the strip and returns the panel it opens. */
    private View openTool(String name) {
        RecyclerView strip = page.binding.gridRecycler;
        tap(strip, Arrays.asList(((ToolAdapter) strip.getAdapter()).toolNames).indexOf(name));
        return page.binding.toolContainer.getChildAt(0);
    }

    private static int preview(WhiteBalanceView wb) {
        // Centre of the 40x30 preview bitmap.
        return ((BitmapDrawable) wb.binding.previewImage.getDrawable()).getBitmap().getPixel(20, 15);
    }

    private static Bitmap shot(View view) {
        // Draws the view as it stands into a fresh bitmap of its own size, so the test sees what
        // the view paints rather than the page image.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Test
    public void whiteBalancePresetTintsThePreviewAndConfirmAppliesIt() {
        openPage();
        WhiteBalanceView wb = (WhiteBalanceView) openTool("White\nBalance");
        tap(wb.binding.presetList, 5); // candle
        int candle = preview(wb);
        // Candle at row 5 warms the grey (red above 128, blue below), and shade at row 1 then
        // cools it, each replacing the previous preview.
        assertTrue(Color.red(candle) > 128 && Color.blue(candle) < 128);
        tap(wb.binding.presetList, 1); // shade
        int shade = preview(wb);
        assertTrue(Color.blue(shade) > 128 && Color.red(shade) < 128);
        wb.binding.cancelButton.performClick();
        assertEquals(0, page.binding.toolContainer.getChildCount());
        assertEquals(photo.getPixel(20, 15), page.currentBitmap.getPixel(20, 15));

        wb = (WhiteBalanceView) openTool("White\nBalance");
        tap(wb.binding.presetList, 3); // tungsten
        int tungsten = preview(wb);
        assertTrue(Color.red(tungsten) > Color.blue(tungsten));
        wb.binding.confirmButton.performClick();
        // Confirm writes the tungsten tint into the page image, and the corner matching the centre
        // shows the tint is uniform across the photo.
        assertEquals(tungsten, page.currentBitmap.getPixel(20, 15));
        assertEquals(tungsten, page.currentBitmap.getPixel(0, 0));
    }

    @Test
    public void vignetteDarkensTheEdgesAndTheSlidersMoveTheRing() {
        openPage();
        VignetteTool vignette = (VignetteTool) openTool("Vignette");
        // The panel is added invisible and only becomes visible once 300 ms of looper time have
        // passed.
        assertEquals(View.INVISIBLE, page.binding.toolContainer.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(View.VISIBLE, page.binding.toolContainer.getVisibility());

        View view = vignette.binding.vignetteView;
        // The vignette view keeps the photo's 4:3 aspect, within 0.02.
        assertEquals(40f / 30f, (float) view.getWidth() / view.getHeight(), 0.02f);
        Bitmap before = shot(view);
        int middle = before.getPixel(view.getWidth() / 2, view.getHeight() / 2);
        // Default settings leave the centre equal to the photo grey and darken the corner at (1,
        // 1) to a red value below 40.
        assertEquals(photo.getPixel(0, 0), middle);
        assertTrue(Color.red(before.getPixel(1, 1)) < 40);
        // This point sits three quarters across at mid-height, between centre and edge; outer 50
        // and inner 10 must make it darker than before and show up as label text.
        int ringX = view.getWidth() * 3 / 4;
        vignette.binding.seekBarAdjustOuter.setProgress(50);
        vignette.binding.seekBarAdjustInner.setProgress(10);
        assertEquals("50", vignette.binding.tvSeekSizeOuter.getText().toString());
        assertEquals("10", vignette.binding.tvSeekSizeInner.getText().toString());
        int after = shot(view).getPixel(ringX, view.getHeight() / 2);
        assertTrue(Color.red(after) < Color.red(before.getPixel(ringX, view.getHeight() / 2)));

        vignette.binding.cancelButton.performClick();
        assertEquals(0, page.binding.toolContainer.getChildCount());
        assertEquals(photo.getPixel(0, 0), page.currentBitmap.getPixel(0, 0));

        vignette = (VignetteTool) openTool("Vignette");
        // Confirm on a freshly opened panel uses its default sliders: the width stays 40, the
        // centre is unchanged and the corner is darkened below 40 red.
        vignette.binding.confirmButton.performClick();
        Bitmap result = page.currentBitmap;
        assertEquals(40, result.getWidth());
        assertEquals(photo.getPixel(20, 15), result.getPixel(20, 15));
        assertTrue(Color.red(result.getPixel(0, 0)) < 40);
        assertNotEquals(photo.getPixel(0, 0), result.getPixel(0, 0));
    }
}
