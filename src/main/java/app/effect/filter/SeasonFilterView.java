/*
 * Shows a picker of season filters over an image, using the layout_filter binding that is inflated
 * into this view when it is constructed, with a FilterHandler and a seek bar listener attached.
 * The filterValues and filterNames arrays run in parallel, so each drawable id is paired with a
 * label, and index 0 is the unfiltered "Original". setBitmap puts a bitmap into the overlay view,
 * and getFilteredBitmap snapshots the image container as it is currently drawn. ResizeFrameTask
 * measures a host layout before its next draw, then shrinks the image container to the largest
 * size with the background's aspect ratio that fits that measurement.
 */
package app.effect.filter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import app.AppResourceIds;
import app.LayoutRes;
import app.databinding2.LayoutFilterBinding;
import app.effect.filter.preview.PreviewTarget;
import common.ui.view.layout.LayoutSetup;

/**
 * Filter picker whose opacity seek bar and setBitmap both act on binding.filterOverlay;
 * getFilteredBitmap captures binding.imageContainer.
 */
public class SeasonFilterView extends FrameLayout implements PreviewTarget, BitmapSource {

    /**
     * Generated binding, inflated and attached to this view in the constructor; every other member
     * reaches the child views through it.
     */
    public LayoutFilterBinding binding;
    public Activity activity;
    public final Context context;
    public Bitmap sourceBitmap;
    /**
     * Entry i is listed under filterNames[i], and the leading 0 pairs with "Original" as the
     * no-filter choice, so both arrays must keep the same length (12 here) and the same order.
     */
    public int[] filterValues = {
            0,
            AppResourceIds.season1,
            AppResourceIds.season2,
            AppResourceIds.season3,
            AppResourceIds.season4,
            AppResourceIds.season5,
            AppResourceIds.season6,
            AppResourceIds.season7,
            AppResourceIds.season8,
            AppResourceIds.season9,
            AppResourceIds.season10,
            AppResourceIds.season11};

    public String[] filterNames = new String[]{"Original", "S1", "S2", "S3", "S4", "S5", "S6",
            "S7", "S8", "S9", "S10", "S11"};

    /**
     * Written by ResizeFrameTask's pre-draw listener and read in its onPostExecute; both stay 0
     * until a measurement has been taken.
     */
    public int viewHeight, viewWidth;
    public String title = "Season";

    public SeasonFilterView(Context context) {
        super(context);

        binding = DataBindingUtil.inflate(LayoutInflater.from(context), LayoutRes.layout_filter, this, true);
        binding.setHandler(new FilterHandler(context, this));
        this.context = context;
        // The cast requires the context to be an Activity, otherwise construction throws
        // ClassCastException; ResizeFrameTask builds its ProgressDialog from this field.
        activity = (Activity) context;

        LayoutSetup.applyLayout(LinearLayoutManager.HORIZONTAL, false, binding.filterList);

        binding.alphaSeekBar.setOnSeekBarChangeListener(new EffectSeekListener(this));

    }

    /**
     * Builds the drawing cache, then copies it into a mutable ARGB_8888 bitmap before disabling
     * the cache, because disabling the cache releases the cached bitmap that the copy was made
     * from.
     */
    private Bitmap getBitmap() {
        binding.imageContainer.setDrawingCacheEnabled(true);
        binding.imageContainer.buildDrawingCache();
        Bitmap resultBitmap = binding.imageContainer.getDrawingCache().copy(Bitmap.Config.ARGB_8888, true);
        binding.imageContainer.setDrawingCacheEnabled(false);
        return resultBitmap;
    }


    @Override
    public boolean callOnClick() {
        return true;
    }

    @Override
    public void setBitmap(Bitmap bmp) {
        binding.filterOverlay.setImageBitmap(bmp);
    }

    @Override
    public Bitmap getFilteredBitmap() {
        return getBitmap();
    }

    /**
     * Non-static so that it can read the outer binding, activity and measured size; doInBackground
     * does nothing, so the real work is split between onPreExecute (show the dialog, queue the
     * measurement) and onPostExecute (resize, dismiss), both on the UI thread.
     */
    public class ResizeFrameTask extends AsyncTask<Void, Void, Void> {

        public RelativeLayout relativeLayout;
        public int width;
        public int height;
        public ProgressDialog progressDialog;

        /**
         * bgWidth and bgHeight give the aspect ratio the container will take; they should be
         * non-zero because onPostExecute divides by them.
         */
        public ResizeFrameTask(RelativeLayout relativeLayout, int bgWidth, int bgHeight) {
            this.relativeLayout = relativeLayout;
            this.width = bgWidth;
            this.height = bgHeight;
            progressDialog = new ProgressDialog(activity);
        }

        public void onPostExecute(Void res) {
            super.onPostExecute(res);

            float imgWidth = viewWidth;
            float imgHeight = viewHeight;
            float bgWidth = width;
            float bgHeight = height;

            // Scale the background size so it fits inside the measured view
            int[] imageSize = new int[2];
            // These locals shadow the task's width and height fields from here on; the fields were
            // already copied into bgWidth and bgHeight above.
            float width = (bgWidth - imgWidth) / bgWidth;
            float height = (bgHeight - imgHeight) / bgHeight;
            float scale = width > height ? width : height;
            // Subtracting the larger shrink fraction from 1 gives min(viewWidth/bgWidth,
            // viewHeight/bgHeight). For example, a 1000x500 background in an 800x600 view gives
            // fractions 0.2 and -0.2, a scale of 0.8 and an 800x400 container; a 0x0 measurement
            // gives a scale of 0.
            scale = (scale * -1) + 1;
            imageSize[0] = (int) (bgWidth * scale);
            imageSize[1] = (int) (bgHeight * scale);

            int imageWidth = imageSize[0];
            int imageHeight = imageSize[1];

            // The cast assumes imageContainer's parent is a RelativeLayout.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)
                    binding.imageContainer.getLayoutParams();

            layoutParams.width = imageWidth;
            layoutParams.height = imageHeight;

            binding.imageContainer.setLayoutParams(layoutParams);


            // The guard makes this a no-op if the dialog is already closed.
            if (progressDialog.isShowing()) progressDialog.dismiss();

        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressDialog.setMessage("Loading...");
            progressDialog.show();

            // Records the host layout's measured size once, just before its next draw.
            relativeLayout.getViewTreeObserver().
                    addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            // The listener removes itself first, so it fires only once instead of
                            // on every frame.
                            relativeLayout.getViewTreeObserver().removeOnPreDrawListener(this);

                            viewWidth = relativeLayout.getMeasuredWidth();
                            viewHeight = relativeLayout.getMeasuredHeight();

                            // Returning true lets the pending draw go ahead.
                            return true;
                        }
                    });
        }

        @Override
        public Void doInBackground(Void... voids) {
            return null;
        }
    }
}
