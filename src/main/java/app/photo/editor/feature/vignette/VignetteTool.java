/*
 * Previews a vignette over sourceBitmap and renders it at full size on request. The constructor
 * inflates the layout and binds a VignetteState as the page. It then attaches one
 * RadiusSeekListener to both seek bars, which forwards each progress value to the vignette view
 * and its size label. ResizeFrameTask, run after sourceBitmap is set, puts the bitmap in the
 * vignette view and sizes that view to the image's aspect. getResult needs sourceBitmap set, and
 * it draws with whatever radii the view holds at that moment.
 */
package app.photo.editor.feature.vignette;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import androidx.databinding.DataBindingUtil;

import app.LayoutRes;
import app.databinding2.VignetteToolBinding;
import com.photo.app.effect.AspectFitTask;

/**
 * The vignette panel: the image darkened toward its edges, with seek rows for the inner and outer
 * radius. Confirm and cancel reach it through the binding's VignetteState.
 */
public class VignetteTool extends FrameLayout {

    public VignetteToolBinding binding;
    public Bitmap sourceBitmap;

    public VignetteTool(Context context) {
        super(context);
        // The last argument attaches the inflated views to this frame, so they become the panel's
        // children.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), LayoutRes.layout_vignette, this, true);
        binding.setPage(new VignetteState(context, this));

        // One listener serves both bars and tells them apart by which SeekBar instance it is
        // handed.
        RadiusSeekListener seekListener = new RadiusSeekListener();
        binding.seekBarAdjustInner.setOnSeekBarChangeListener(seekListener);
        binding.seekBarAdjustOuter.setOnSeekBarChangeListener(seekListener);
        // the listener shows the starting radii in the size labels
        binding.seekBarAdjustInner.setProgress(binding.vignetteView.innerRadius);
        binding.seekBarAdjustOuter.setProgress(binding.vignetteView.outerRadius);
    }

    /**
     * The source image with the vignette drawn over it at full size.
     */
    public Bitmap getResult() {
        // The copy is ARGB_8888 and mutable so a Canvas can draw on it; sourceBitmap keeps its
        // pixels, so repeated calls start from the same image.
        Bitmap result = sourceBitmap.copy(Bitmap.Config.ARGB_8888, true);
        // The view draws at the result's pixel size, not at its own on-screen size.
        binding.vignetteView.drawVignette(new Canvas(result), result.getWidth(), result.getHeight());
        return result;
    }

    /**
     * Answers true so that the page's Back closes this panel.
     */
    @Override
    public boolean callOnClick() {
        return true;
    }

    /**
     * Bound to the layout as its page: the context is the EditorPage, the tool is this panel.
     */
    public static class VignetteState {
        public final Context context;
        public final VignetteTool tool;

        public VignetteState(Context context, VignetteTool tool) {
            this.context = context;
            this.tool = tool;
        }
    }

    /**
     * Mirrors each progress value into the matching label and radius; the touch start and stop
     * callbacks do nothing.
     */
    public class RadiusSeekListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Any bar other than the inner one is handled as the outer one.
            if (seekBar == binding.seekBarAdjustInner) {
                binding.tvSeekSizeInner.setText("" + progress);
                binding.vignetteView.setInnerRadius(progress);
            } else {
                binding.tvSeekSizeOuter.setText("" + progress);
                binding.vignetteView.setOuterRadius(progress);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }

    /**
     * Shows the source in the vignette view and sizes the view to the image's aspect, as large as
     * fits in the frame (after the frame's first layout if it has no size yet).
     */
    public class ResizeFrameTask extends AspectFitTask {
        public ResizeFrameTask(View frame, int width, int height) {
            // The frame is the bounds of the fit, and the vignette view is the one resized.
            super(frame, binding.vignetteView, width, height);
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // This runs on the UI thread before the fit, so the view holds its bitmap before its
            // size changes; sourceBitmap must already be assigned when the task runs.
            binding.vignetteView.setBitmap(sourceBitmap);
        }
    }
}
