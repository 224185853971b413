/*
 * Keeps the untouched source apart from a separate preview bitmap. applyPreset always renders from
 * sourceBitmap, so picking presets one after another never compounds their tints. The strip's
 * adapter calls applyPreset with a row index that selects both the icon in presetIcons and the
 * gains in presetGains, so the two arrays must keep the same length and order. Confirm hands the
 * page the preview if one was made, else the source. sourceBitmap must be set before a preset is
 * picked.
 */
package com.photo.app.effect.whitebalance;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.LayoutRes;
import app.databinding2.WbLayoutBinding;
import com.photo.app.effect.AspectFitTask;
import com.zalmera.blendphoto.R;
import com.zalmera.editor.EditorPage;

/**
 * White balance panel: each preset is a light source; picking one tints the preview as that light
 * would (warmer for candle and tungsten, cooler for daylight, cloudy and shade). Confirm applies
 * the preview, cancel closes the panel through the page's back.
 */
public class WhiteBalanceView extends FrameLayout {

    public final Context context;
    public WbLayoutBinding binding;
    public Bitmap sourceBitmap;
    /**
     * Null until the first preset is picked; each pick replaces it with a new bitmap.
     */
    public Bitmap previewBitmap;

    public int[] presetIcons = {
            R.drawable.ic_daylight,
            R.drawable.ic_shade,
            R.drawable.ic_moderately,
            R.drawable.ic_tungsten_bulb,
            R.drawable.ic_fluorescent_lamp,
            R.drawable.ic_candle};
    /**
     * Red, green and blue gains of each preset, in the order of presetIcons.
     */
    public float[][] presetGains = {
            {0.95f, 1f, 1.05f},
            {0.82f, 0.97f, 1.2f},
            {0.88f, 1f, 1.12f},
            {1.15f, 1f, 0.8f},
            {0.92f, 1.05f, 1.08f},
            {1.3f, 1f, 0.65f}};

    public WhiteBalanceView(Context context) {
        super(context);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), LayoutRes.layout_wb, this, true);
        this.context = context;

        binding.presetList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        binding.presetList.setAdapter(new WhiteBalanceAdapter(this));

        binding.confirmButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((EditorPage) context).binding.mPage.applyBitmap(previewBitmap != null ? previewBitmap : sourceBitmap);
            }
        });
        binding.cancelButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((EditorPage) context).onBackPressed();
            }
        });
    }

    /**
     * Shows the source under the gains of the preset at index.
     */
    public void applyPreset(int index) {
        float[] gains = presetGains[index];
        ColorMatrix matrix = new ColorMatrix();
        // setScale multiplies red, green and blue by the three gains and keeps alpha, and results
        // above 255 clamp. For example, candle's {1.3, 1, 0.65} turns a grey pixel 100,100,100
        // into 130,100,65, a warm cast.
        matrix.setScale(gains[0], gains[1], gains[2], 1f);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        // A fresh ARGB_8888 bitmap of the source's size, so the source itself is never written to.
        // The source is drawn into it once, at the origin, through the filter.
        previewBitmap = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        new Canvas(previewBitmap).drawBitmap(sourceBitmap, 0, 0, paint);
        binding.previewImage.setImageBitmap(previewBitmap);
    }

    /**
     * Answers true so that the page's back closes this panel.
     */
    @Override
    public boolean callOnClick() {
        return true;
    }

    /**
     * Sizes the preview to the image's aspect, as large as fits in the frame (after the frame's
     * first layout if it has no size yet).
     */
    public class ResizeFrameTask extends AspectFitTask {
        public ResizeFrameTask(View frame, int width, int height) {
            super(frame, binding.previewImage, width, height);
        }
    }
}
