/*
 * Robolectric tests of the sticker and text panels of EditorPage over a plain white 160x120 photo.
 * Each test first cancels to show that the page keeps the very same bitmap object. It then reopens
 * the panel, places an item, drags it by dispatching touch events and confirms, checking that the
 * item is drawn into the page image where it stood on screen. tap() reaches rows of any list by
 * scrolling, and it also opens tools from the strip.
 */
package com.photo.app.effect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.photo.app.effect.crop.result.holder.EditorResultHolder;
import com.photo.app.effect.sticker.StickerView;
import com.photo.app.effect.text.TextEditorView;
import com.zalmera.editor.EditorPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;

import app.editor.tools.ToolAdapter;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickerTextTest {
    private final Bitmap photo = Bitmap.createBitmap(160, 120, Bitmap.Config.ARGB_8888);
    private EditorPage page;

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the page as the blend screen does, with a plain white photo. */
    private void openPage() {
        // A uniform white photo lets the tests tell drawn pixels from the background by colour
        // alone.
        photo.eraseColor(Color.WHITE);
        EditorResultHolder.bitmap = photo;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditorPage.class);
        page = Robolectric.buildActivity(EditorPage.class, intent).setup().get();
        idle();
    }

    /** Scrolls the list as a finger does until the row shows, and taps it. */
    private static View tap(RecyclerView list, int position) {
        // Scrolls half a list width per step, with idle() after each, so new rows are laid out
        // before the lookup is retried.
        while (list.findViewHolderForAdapterPosition(position) == null) {
            list.scrollBy(list.getWidth() / 2, 0);
            idle();
        }
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        row.performClick();
        idle();
        return row;
    }

    private View openTool(String name) {
        RecyclerView strip = page.binding.gridRecycler;
        tap(strip, Arrays.asList(((ToolAdapter) strip.getAdapter()).toolNames).indexOf(name));
        return page.binding.toolContainer.getChildAt(0);
    }

    private static void drag(View view, float dx, float dy) {
        long now = SystemClock.uptimeMillis();
        // The three events share one timestamp and start at the view's own origin, so the move
        // asks for a shift of exactly dx, dy.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, dx, dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, dx, dy, 0));
    }

    @Test
    public void stickerIsPlacedDraggedAndDrawnWhereItStands() {
        openPage();
        StickerView panel = (StickerView) openTool("Sticker");
        tap(panel.binding.stickerList, 1);
        panel.binding.cancelButton.performClick();
        assertSame(photo, page.currentBitmap);

        panel = (StickerView) openTool("Sticker");
        tap(panel.binding.stickerList, 1); // sticker2, a plain square
        View container = panel.binding.imageContainer;
        // One sticker tap leaves two children in the container, with the placed sticker counted
        // among them.
        assertEquals(2, panel.binding.imageContainer.getChildCount());
        View sticker = panel.placedStickers.get(0);
        // Moving left by a quarter of the container width brings the sticker's centre from the
        // middle to the quarter line, within 1 px.
        drag(sticker, -container.getWidth() / 4f, 0);
        assertEquals(container.getWidth() / 4f, sticker.getX() + sticker.getWidth() / 2f, 1f);
        panel.binding.confirmButton.performClick();

        Bitmap result = page.currentBitmap;
        // A quarter of 160 is 40 and half of 120 is 60, so (40, 60) lies under the moved sticker
        // and must carry its colour, while the centre (80, 60) it left is white again.
        assertEquals(Color.parseColor("#D81B60"), result.getPixel(40, 60));
        assertEquals(Color.WHITE, result.getPixel(80, 60));
        assertEquals(0, page.binding.toolContainer.getChildCount());
    }

    @Test
    public void textShowsInPickedColourAndFontAndIsDrawnWhereItStands() {
        openPage();
        TextEditorView panel = (TextEditorView) openTool("Text");
        panel.binding.textInput.setText("WW");
        panel.binding.cancelButton.performClick();
        // Typing then cancelling leaves the very same bitmap object on the page.
        assertSame(photo, page.currentBitmap);

        panel = (TextEditorView) openTool("Text");
        TextView text = panel.binding.textOverlay;
        panel.binding.textInput.setText("WW");
        assertEquals("WW", text.getText().toString());
        tap(panel.binding.colorList, 2);
        // Row 2 of each list is checked: red in the colour list and serif in the font list, whose
        // typeface the overlay must share.
        assertEquals(Color.RED, text.getCurrentTextColor());
        TextView font = (TextView) tap(panel.binding.fontList, 2).findViewById(com.zalmera.blendphoto.R.id.itemTextFont);
        assertEquals("serif", font.getText().toString());
        assertSame(font.getTypeface(), text.getTypeface());
        assertEquals(Typeface.create("serif", Typeface.NORMAL), text.getTypeface());
        // Lets the layout posted by the text and font changes run, so the getX, getY and size used
        // below are current.
        idle();
        drag(text, -text.getX(), -text.getY());
        assertEquals(0f, text.getX(), 0.5f);
        panel.binding.confirmButton.performClick();

        Bitmap result = page.currentBitmap;
        // Ratio of photo width to container width, which turns the overlay's on-screen box at the
        // top-left into bitmap pixels to scan.
        float scale = 160f / panel.binding.imageContainer.getWidth();
        int red = 0;
        for (int x = 0; x < text.getWidth() * scale; x++) {
            for (int y = 0; y < text.getHeight() * scale; y++) {
                int pixel = result.getPixel(x, y);
                // A pixel counts as drawn text when it is strongly red with little green, and more
                // than 10 such pixels are required.
                if (Color.red(pixel) > 200 && Color.green(pixel) < 100) red++;
            }
        }
        assertTrue(red > 10);
        // The far corner and the centre stay white, because the text was moved to the top-left.
        assertEquals(Color.WHITE, result.getPixel(159, 119));
        assertEquals(Color.WHITE, result.getPixel(80, 60));
    }
}
