/*
 * An AsyncTask whose background step is empty; it only serves to run onPreExecute and then
 * onPostExecute on the UI thread. Subclasses show the image in onPreExecute. onPostExecute then
 * fits the image, either at once if bounds already has a size or from a one-time global layout
 * listener.
 */
package com.photo.app.effect;

import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/**
 * What the editor panels' ResizeFrameTask do: sizes the fitted view to the image's aspect, as large
 * as fits in the bounds view (after the bounds view's first layout if it has no size yet). Each
 * panel's task names the two views and may show the image first in onPreExecute.
 */
public class AspectFitTask extends AsyncTask<Void, Void, Void> {
    public View bounds;
    public View fitted;
    public int targetWidth;
    public int targetHeight;

    public AspectFitTask(View bounds, View fitted, int width, int height) {
        this.bounds = bounds;
        this.fitted = fitted;
        targetWidth = width;
        targetHeight = height;
    }

    @Override
    public Void doInBackground(Void... voids) {
        return null;
    }

    @Override
    public void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        // Before its first layout, bounds reports a width and height of 0, which would give a
        // scale of 0.
        if (bounds.getWidth() > 0 && bounds.getHeight() > 0) {
            fit();
            return;
        }
        bounds.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (bounds.getWidth() > 0 && bounds.getHeight() > 0) {
                    // The listener removes itself as soon as a real size arrives, so later layouts
                    // do not refit.
                    bounds.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    fit();
                }
            }
        });
    }

    public void fit() {
        // The smaller ratio is taken, so the whole image fits. Example: bounds of 1000x800 and a
        // target of 2000x1000 give ratios of 0.5 and 0.8, so the scale is 0.5 and the fitted view
        // is 1000x500.
        float scale = Math.min((float) bounds.getWidth() / targetWidth, (float) bounds.getHeight() / targetHeight);
        ViewGroup.LayoutParams params = fitted.getLayoutParams();
        params.width = Math.round(targetWidth * scale);
        params.height = Math.round(targetHeight * scale);
        fitted.setLayoutParams(params);
    }
}
