/*
 * Tests the editor page, which takes a bitmap and a target screen class from EditorResultHolder.
 * The page previews the bitmap, offers a strip of 15 tools, keeps an undo and redo history, and
 * hands the result to the target screen. open fills both holder fields before building, then idles
 * the looper so the tool strip is laid out and its item views exist. Tools are opened by tapping
 * those item views or by calling onToolSelected with a name. Edits come back through the mPage
 * view's applyBitmap, which is how the history tests push new bitmaps.
 */
package com.zalmera.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.photo.app.effect.crop.result.holder.EditorResultHolder;
import com.photo.app.effect.rotate.RotateView;
import com.zalmera.blendphoto.R;
import com.zalmera.blendphoto.view.SaveActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.editor.tools.ToolAdapter;

@RunWith(RobolectricTestRunner.class)
public class EditorPageTest {

    /**
     * A solid-colour 8 by 6 bitmap, so the colour of pixel (0,0) shows which history entry is
     * current.
     */
    private Bitmap image(int color) {
        Bitmap bitmap = Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    /** Starts the page as the blend screen's save does. */
    private EditorPage open(Bitmap bitmap) {
        EditorResultHolder.bitmap = bitmap;
        EditorResultHolder.activityClass = SaveActivity.class;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditorPage.class);
        EditorPage page = Robolectric.buildActivity(EditorPage.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    /**
     * findViewHolderForAdapterPosition returns null for a position that is not laid out, so this
     * depends on the idle done in open.
     */
    private View tool(EditorPage page, int position) {
        RecyclerView strip = page.binding.gridRecycler;
        return strip.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void openShowsImageToolsAndBanner() {
        Bitmap start = image(0xFF336699);
        EditorPage page = open(start);

        assertSame(start, ((BitmapDrawable) page.binding.previewImage.getDrawable()).getBitmap());
        ToolAdapter adapter = (ToolAdapter) page.binding.gridRecycler.getAdapter();
        // Fifteen tools, each icon a drawable whose entry name starts with icon_, with Crop first.
        assertEquals(15, adapter.getItemCount());
        for (int i = 0; i < 15; i++) {
            assertEquals("drawable", page.getResources().getResourceTypeName(adapter.toolIcons[i]));
            assertTrue(page.getResources().getResourceEntryName(adapter.toolIcons[i]).startsWith("icon_"));
        }
        assertEquals(R.drawable.icon_crop, adapter.toolIcons[0]);
        View first = tool(page, 0);
        assertEquals("Crop", ((TextView) first.findViewById(R.id.item_text)).getText().toString());
        assertNotNull(((ImageView) first.findViewById(R.id.item_image)).getDrawable());
        assertTrue(page.binding.adView instanceof AdView);
    }

    @Test
    public void tapOpensToolOnlyWhileStripVisible() {
        EditorPage page = open(image(0xFF336699));

        // While the strip is invisible a tap is ignored; once it is visible, position 3 opens a
        // RotateView as the container's only child.
        page.binding.gridRecycler.setVisibility(View.INVISIBLE);
        tool(page, 3).performClick();
        assertEquals(0, page.binding.toolContainer.getChildCount());

        page.binding.gridRecycler.setVisibility(View.VISIBLE);
        tool(page, 3).performClick();
        assertTrue(page.binding.toolContainer.getChildAt(0) instanceof RotateView);
        assertEquals(1, page.binding.toolContainer.getChildCount());
        assertEquals(View.VISIBLE, page.binding.toolContainer.getVisibility());
    }

    @Test
    public void withNoImageVignetteOpensNothing() {
        // With a null image, the vignette tool adds nothing to the container.
        EditorPage page = open(null);
        page.onToolSelected("Vignette");
        assertEquals(0, page.binding.toolContainer.getChildCount());
    }

    @Test
    public void applyUndoRedoWalkHistory() {
        Bitmap start = image(0xFF336699);
        Bitmap edit = image(0xFFCC3300);
        EditorPage page = open(start);
        // Opens a panel first so the test can check that applying an edit also closes it.
        tool(page, 3).performClick();

        // Applying appends the edit (start at 0, edit at 1), makes it current and previewed,
        // closes the panel and tints undo, since an undo is now possible.
        page.binding.mPage.applyBitmap(edit);
        assertEquals(2, page.history.size());
        assertSame(edit, page.history.get(1));
        assertEquals(0xFFCC3300, page.currentBitmap.getPixel(0, 0));
        assertSame(page.currentBitmap, ((BitmapDrawable) page.binding.previewImage.getDrawable()).getBitmap());
        assertEquals(0, page.binding.toolContainer.getChildCount());
        assertEquals(View.INVISIBLE, page.binding.toolContainer.getVisibility());
        assertNotNull(page.binding.undoButton.getColorFilter());

        // Undo moves the last entry to the redo stack: history drops to 1, pixel (0,0) returns to
        // the start colour, undo loses its tint and redo gains one.
        page.binding.undoButton.performClick();
        assertEquals(1, page.history.size());
        assertEquals(0xFF336699, page.currentBitmap.getPixel(0, 0));
        assertNull(page.binding.undoButton.getColorFilter());
        assertNotNull(page.binding.redoButton.getColorFilter());

        // Redo pushes the edit back, restoring size 2 and the edit's colour; with the redo stack
        // empty again, redo loses its tint.
        page.binding.redoButton.performClick();
        assertEquals(2, page.history.size());
        assertEquals(0xFFCC3300, page.currentBitmap.getPixel(0, 0));
        assertNull(page.binding.redoButton.getColorFilter());

        // A new edit after an undo empties the redo stack, so history ends at 2 (start plus new
        // edit) rather than 3.
        page.binding.undoButton.performClick();
        page.binding.mPage.applyBitmap(image(0xFF00AA00));
        assertTrue(page.redoStack.isEmpty());
        assertNull(page.binding.redoButton.getColorFilter());
        assertEquals(2, page.history.size());
    }

    @Test
    public void backClosesPanelThenAsks() {
        EditorPage page = open(image(0xFF336699));
        tool(page, 3).performClick();

        // With a panel open, the first back press only closes it.
        page.binding.backButton.performClick();
        assertEquals(0, page.binding.toolContainer.getChildCount());
        assertEquals(View.INVISIBLE, page.binding.toolContainer.getVisibility());

        // With no panel open, back asks first; No keeps the page open.
        page.binding.backButton.performClick();
        AlertDialog no = (AlertDialog) ShadowDialog.getLatestDialog();
        no.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(page.isFinishing());

        page.binding.backButton.performClick();
        AlertDialog yes = (AlertDialog) ShadowDialog.getLatestDialog();
        yes.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Yes finishes the page with result code 0, so the caller sees no result of 999.
        assertTrue(page.isFinishing());
        assertEquals(0, shadowOf(page).getResultCode());
    }

    @Test
    public void nextHandsImageToSaveAndPassesOn999() {
        EditorPage page = open(image(0xFF336699));
        page.binding.mPage.applyBitmap(image(0xFFCC3300));

        // Next puts the current bitmap into the holder for SaveActivity and starts it for result
        // with code 101.
        page.binding.nextButton.performClick();
        assertSame(page.currentBitmap, EditorResultHolder.bitmap);
        org.robolectric.shadows.ShadowActivity.IntentForResult started =
                shadowOf(page).getNextStartedActivityForResult();
        assertEquals(101, started.requestCode);
        assertEquals(SaveActivity.class.getName(), started.intent.getComponent().getClassName());

        // A 999 result from the save screen finishes the editor and passes 999 on to whatever
        // started it.
        shadowOf(page).receiveResult(started.intent, 999, null);
        assertTrue(page.isFinishing());
        assertEquals(999, shadowOf(page).getResultCode());
    }
}
