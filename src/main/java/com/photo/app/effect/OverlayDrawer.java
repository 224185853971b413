/*
 * Flattens views laid over an on-screen image into a full-resolution copy of that image.
 */
package com.photo.app.effect;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.util.List;

/**
 * Draws the views laid over a shown image onto the image itself, as the sticker and text panels
 * apply them.
 */
public class OverlayDrawer {

    /**
     * A copy of source with each view drawn where it stands in container (the view showing the
     * image), scaled from container's size to the source's.
     */
    public static Bitmap drawOver(Bitmap source, View container, List<? extends View> views) {
        Bitmap result = source.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(result);
        // One factor taken from the widths serves both axes, which assumes container has the
        // image's aspect. Example: a 2000-wide bitmap under a 500-wide container gives 4, so a
        // view at x 100 lands at 400.
        float scale = (float) result.getWidth() / container.getWidth();
        canvas.scale(scale, scale);
        for (View view : views) {
            // save and restore undo each translate, so one view's offset does not carry over to
            // the next while the shared scale stays.
            canvas.save();
            canvas.translate(view.getX(), view.getY());
            view.draw(canvas);
            canvas.restore();
        }
        return result;
    }
}
