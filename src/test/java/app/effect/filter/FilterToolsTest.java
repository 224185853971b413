/*
 * Parameterized Robolectric test that runs once per filter tool. Each row of tools() gives the
 * strip label to tap, the title the panel shows, the panel class, its filter row count and the
 * name of its first real filter. openTool builds an EditorPage around a single-colour 40x30 photo,
 * taps the label's row in the page's tool strip and returns the panel's data binding. The tests
 * then drive that binding by clicking rows, moving the opacity slider and pressing cancel or
 * confirm, calling idle() after each step because the main looper is paused.
 */
package app.effect.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.photo.app.effect.crop.result.holder.EditorResultHolder;
import com.zalmera.blendphoto.R;
import com.zalmera.blendphoto.view.SaveActivity;
import com.zalmera.editor.EditorPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;
import java.util.List;

import app.databinding2.LayoutFilterBinding;
import app.editor.tools.ToolAdapter;

/**
 * The seven filter tools of the editor strip, each opened, picked and applied through EditorPage.
 * The screen is wide enough for the whole strip to be laid out, so each tool's row can be tapped.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
@Config(qualifiers = "w1200dp-h800dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FilterToolsTest {
    /**
     * Opaque colour that fills every pixel of the test photo, so any pixel of an untouched image
     * must equal it.
     */
    private static final int PHOTO = 0xFF3366CC;

    /**
     * The name pattern uses the second column, so each run is labelled by the panel title; the
     * first column keeps its newline because it must match a toolNames entry exactly.
     */
    @Parameters(name = "{1}")
    public static List<Object[]> tools() {
        return Arrays.asList(new Object[][]{
                {"Classic\nFilter", "Classic", ClassicFilterView.class, 13, "C1"},
                {"Fade\nFilter", "Fade", FadeFilterView.class, 12, "F1"},
                {"Film\nFilter", "Film", FilmFilterView.class, 11, "F1"},
                {"Lomo\nFilter", "Lomo", LomoFilterView.class, 18, "L1"},
                {"Season\nFilter", "Season", SeasonFilterView.class, 12, "S1"},
                {"Sweet\nFilter", "Sweet", SweetFilterView.class, 13, "T1"},
                {"Vintage\nFilter", "Vintage", VintageFilterView.class, 12, "V1"}});
    }

    private final String tool;
    private final String title;
    private final Class<?> viewClass;
    private final int rows;
    private final String firstFilter;
    /**
     * Null until the first openTool call in a test; a later call in the same test reuses this
     * page, so cancel and confirm act on the same image.
     */
    private EditorPage page;

    public FilterToolsTest(String tool, String title, Class<?> viewClass, int rows, String firstFilter) {
        this.tool = tool;
        this.title = title;
        this.viewClass = viewClass;
        this.rows = rows;
        this.firstFilter = firstFilter;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Only rows already laid out have a view holder; for an unbound position
     * findViewHolderForAdapterPosition returns null and this throws NullPointerException.
     */
    private static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Starts the page as the blend screen does and taps the tool's entry in the strip. */
    private LayoutFilterBinding openTool() {
        if (page == null) {
            Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
            photo.eraseColor(PHOTO);
            // The page takes its photo and follow-up activity from these static holder fields, so
            // they are filled before the activity is built.
            EditorResultHolder.bitmap = photo;
            EditorResultHolder.activityClass = SaveActivity.class;
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditorPage.class);
            page = Robolectric.buildActivity(EditorPage.class, intent).setup().get();
            idle();
        }
        RecyclerView strip = page.binding.gridRecycler;
        int position = Arrays.asList(((ToolAdapter) strip.getAdapter()).toolNames).indexOf(tool);
        row(strip, position).performClick();
        idle();
        ViewGroup panel = (ViewGroup) page.binding.toolContainer.getChildAt(0);
        assertSame(viewClass, panel.getClass());
        // The panel is the container's first child, and its own first child carries the generated
        // binding under the data-binding tag.
        return (LayoutFilterBinding) panel.getChildAt(0).getTag(androidx.databinding.library.R.id.dataBinding);
    }

    @Test
    public void openShowsImageTitleAndOneRowPerFilter() {
        LayoutFilterBinding panel = openTool();

        assertEquals(View.VISIBLE, page.binding.toolContainer.getVisibility());
        assertEquals(PHOTO, ((BitmapDrawable) panel.previewImage.getDrawable()).getBitmap().getPixel(0, 0));
        assertEquals(title, panel.titleText.getText().toString());
        // The count includes the "Original" row at position 0, so row 1 holds the tool's first
        // filter.
        assertEquals(rows, panel.filterList.getAdapter().getItemCount());
        assertEquals("Original", ((TextView) row(panel.filterList, 0).findViewById(R.id.filterName)).getText().toString());
        assertEquals(firstFilter, ((TextView) row(panel.filterList, 1).findViewById(R.id.filterName)).getText().toString());
    }

    @Test
    public void pickShowsOverlayAndSliderSetsItsOpacity() {
        LayoutFilterBinding panel = openTool();

        row(panel.filterList, 1).performClick();
        assertNotNull(((BitmapDrawable) panel.filterOverlay.getDrawable()).getBitmap());
        panel.alphaSeekBar.setProgress(40);
        assertEquals("40", panel.alphaValue.getText().toString());
        // Slider progress 40 must read back both as the label text "40" and as an overlay alpha of
        // 0.4.
        assertEquals(0.4f, panel.filterOverlay.getAlpha(), 0.001f);

        row(panel.filterList, 0).performClick();
        // Picking "Original" clears the overlay's bitmap while a BitmapDrawable stays in place.
        assertNull(((BitmapDrawable) panel.filterOverlay.getDrawable()).getBitmap());
    }

    @Test
    public void applyHandsImageWithOverlayAndCloseLeavesItUnchanged() {
        LayoutFilterBinding panel = openTool();
        row(panel.filterList, 1).performClick();
        panel.cancelButton.performClick();
        assertEquals(0, page.binding.toolContainer.getChildCount());
        // Closing without applying records no history and leaves the photo pixel unchanged.
        assertNull(page.history);
        assertEquals(PHOTO, page.currentBitmap.getPixel(0, 0));

        panel = openTool();
        row(panel.filterList, 1).performClick();
        panel.alphaSeekBar.setProgress(50);
        panel.confirmButton.performClick();
        // Confirm yields two history entries; entry 1 is the applied image checked below.
        assertEquals(2, page.history.size());
        assertEquals(0, page.binding.toolContainer.getChildCount());

        Bitmap applied = page.history.get(1);
        int overlay = ((BitmapDrawable) panel.filterOverlay.getDrawable()).getBitmap().getPixel(0, 0);
        // The expected blend weight is the overlay pixel's own alpha times the slider's 0.5. An
        // opaque overlay gives a = 0.5, so each channel must land halfway between overlay and
        // photo, within 2 for rounding.
        float a = Color.alpha(overlay) / 255f * 0.5f;
        int pixel = applied.getPixel(applied.getWidth() / 2, applied.getHeight() / 2);
        assertEquals(Color.red(overlay) * a + Color.red(PHOTO) * (1 - a), Color.red(pixel), 2);
        assertEquals(Color.green(overlay) * a + Color.green(PHOTO) * (1 - a), Color.green(pixel), 2);
        assertEquals(Color.blue(overlay) * a + Color.blue(PHOTO) * (1 - a), Color.blue(pixel), 2);
    }
}
