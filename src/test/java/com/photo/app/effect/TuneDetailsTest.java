/*
 * Robolectric tests of the tune and details panels, plus the sharpening helper
 * File.applySharpness. The page photo is 40x30 with a dark left half (columns 0 to 19) and a light
 * right half (20 to 39). One sample from each side and one at the edge therefore show whether a
 * change brightens, spreads or softens tones. Each panel test moves a slider, reads the preview
 * and cancels to show the page image is untouched, then reopens and confirms to show the page
 * takes the previewed values.
 */
package com.photo.app.effect;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.advancepixel.effect.File;
import com.photo.app.effect.crop.result.holder.EditorResultHolder;
import com.photo.app.effect.details.DetailsView;
import com.photo.app.effect.tune.TuneView;
import com.zalmera.editor.EditorPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;

import app.databinding2.ImageTextItemBinding;
import app.editor.tools.ToolAdapter;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TuneDetailsTest {
    /**
     * Grey levels of the two halves: every colour channel of DARK is 0x40 and of LIGHT is 0xC0.
     */
    private static final int DARK = 0xFF404040;
    private static final int LIGHT = 0xFFC0C0C0;
    private EditorPage page;

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the page as the blend screen does, with a dark left half and a light right half. */
    private void openPage() {
        Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        photo.eraseColor(DARK);
        for (int x = 20; x < 40; x++) {
            for (int y = 0; y < 30; y++) {
                photo.setPixel(x, y, LIGHT);
            }
        }
        EditorResultHolder.bitmap = photo;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditorPage.class);
        page = Robolectric.buildActivity(EditorPage.class, intent).setup().get();
        idle();
    }

    private View openTool(String name) {
        RecyclerView strip = page.binding.gridRecycler;
        int position = Arrays.asList(((ToolAdapter) strip.getAdapter()).toolNames).indexOf(name);
        // Jumps to the row and lays it out before looking up its holder, which is null for rows
        // that are not bound.
        strip.scrollToPosition(position);
        idle();
        strip.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
        return page.binding.toolContainer.getChildAt(0);
    }

    private static int red(ImageView view, int x) {
        // Reads only the red channel on row 10; the photo is grey, so red stands for all three
        // channels.
        return Color.red(((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(x, 10));
    }

    @Test
    public void tuneListsAdjustmentsSliderChangesPreviewConfirmApplies() {
        openPage();
        TuneView tune = (TuneView) openTool("Tune\nImage");
        RecyclerView list = tune.binding.filterOptions;
        // Six adjustments, with Brightness at row 0 and Contrast at row 1.
        assertEquals(6, list.getAdapter().getItemCount());
        ImageTextItemBinding row = (ImageTextItemBinding) list.findViewHolderForAdapterPosition(1)
                .itemView.getTag(androidx.databinding.library.R.id.dataBinding);
        assertEquals("Contrast", row.text.getText().toString());
        assertNotNull(row.image.getDrawable());

        // Brightness up, then close: the image stays as it was
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        tune.binding.toolSeek.setProgress(75);
        assertEquals("Brightness", tune.binding.toolSeekName.getText().toString());
        // Progress 75 lifts the dark red channel from 0x40 (64) by 50 to 114, within 1.
        assertEquals(0x40 + 50, red(tune.binding.previewImage, 0), 1);
        tune.binding.close.performClick();
        assertEquals(0, page.binding.toolContainer.getChildCount());
        assertEquals(DARK, page.currentBitmap.getPixel(0, 10));

        // Contrast up, then confirm: the dark side darker, the light side lighter, as previewed
        tune = (TuneView) openTool("Tune\nImage");
        tune.binding.filterOptions.findViewHolderForAdapterPosition(1).itemView.performClick();
        tune.binding.toolSeek.setProgress(100);
        int previewDark = red(tune.binding.previewImage, 0);
        // At full contrast the dark side clips to 0 and, after confirm, the light side to 255; the
        // applied dark value must equal the previewed one.
        assertEquals(0, previewDark);
        tune.binding.confirm.performClick();
        assertEquals(previewDark, Color.red(page.currentBitmap.getPixel(0, 10)));
        assertEquals(255, Color.red(page.currentBitmap.getPixel(39, 10)));
    }

    @Test
    public void detailsSliderMovesBetweenDetailAndBlurConfirmApplies() {
        openPage();
        DetailsView details = (DetailsView) openTool("Details");
        details.binding.detailSeekBar.setProgress(100);
        // the detail side: the edge pulled apart, the flat area untouched
        assertTrue(red(details.binding.previewImage, 19) < 0x40);
        assertTrue(red(details.binding.previewImage, 20) > 0xC0);
        assertEquals(0x40, red(details.binding.previewImage, 0));
        details.binding.cancelButton.performClick();
        assertEquals(DARK, page.currentBitmap.getPixel(19, 10));

        details = (DetailsView) openTool("Details");
        details.binding.detailSeekBar.setProgress(0);
        // the light blur side: the edge softened
        int blurred = red(details.binding.previewImage, 19);
        // At 0 the edge column 19 is blurred to a level strictly between the two halves, and
        // confirm writes that same value into the page image while column 0 stays DARK.
        assertTrue(blurred > 0x40 && blurred < 0xC0);
        details.binding.confirmButton.performClick();
        assertEquals(blurred, Color.red(page.currentBitmap.getPixel(19, 10)));
        assertEquals(DARK, page.currentBitmap.getPixel(0, 10));
    }

    @Test
    public void applySharpnessPushesAnEdgeApartAndKeepsAFlatArea() {
        int[] flat = {0xFF808080, 0x80808080};
        // When the blurred and source arrays are equal the result equals the source, including a
        // non-opaque alpha of 0x80.
        assertArrayEquals(flat, File.applySharpness(flat.clone(), flat));

        int[] source = {0xFF404040, 0x80C0C0C0};
        int[] blurred = {0xFF606060, 0xFFA0A0A0};
        // Each channel becomes 2 x source - blurred, with alpha taken from source: 2 x 0x40 - 0x60
        // = 0x20 and 2 x 0xC0 - 0xA0 = 0xE0, and alpha 0x80 is kept though blurred is opaque. In
        // the clamp case 2 x 0x10 - 0xFF is negative, so each channel becomes 0.
        assertArrayEquals(new int[]{0xFF202020, 0x80E0E0E0}, File.applySharpness(blurred, source));
        // channels clamp
        assertArrayEquals(new int[]{0xFF000000}, File.applySharpness(new int[]{0xFFFFFFFF}, new int[]{0xFF101010}));
    }
}
