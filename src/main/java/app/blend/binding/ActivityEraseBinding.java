/*
 * Binds the erase screen. The brush params drive three seek bars and a preview image, and a
 * zoom-toggle handler is wired to the zoom button through a listener that is reused. The views
 * fill a nine-slot array: slots 0 to 5 come from layout tags and slots 6 to 8 from ids. Setters
 * and observed param changes mark dirty bits, and executeBindings reads them once and applies only
 * the groups whose bits are set.
 */
package app.blend.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.save.ImageParams;
import com.zalmera.blendphoto.R;
import com.zalmera.blendphoto.custom.EraserView;
import com.zalmera.blendphoto.custom.TempView;
import com.zalmera.blendphoto.view.EraseActivity;

/**
 * Binding of activity_erase. The params give the three seek bars their progress (size, opacity,
 * strength as hardness) and the brush preview its bitmap; the handler takes the zoom button's
 * clicks. Dirty bits: 0x1 the params changed, 0x2 the handler was set, 0x4 full invalidation.
 */
public class ActivityEraseBinding extends ViewDataBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root and slots 1 to 5 the tagged views.
        sViewsWithIds = new SparseIntArray();
        // Views found by id take slots 6 to 8, so mapBindings gets nine slots. The layout has no
        // include, hence the null includes argument.
        sViewsWithIds.put(R.id.eraserView, 6);
        sViewsWithIds.put(R.id.brushPreviewLayout, 7);
        sViewsWithIds.put(R.id.zoomLayout, 8);
    }
    // views
    public final RelativeLayout rootLayout;
    public final ImageView zoomButton;
    public final SeekBar sizeSeekBar;
    public final SeekBar opacitySeekBar;
    public final SeekBar hardnessSeekBar;
    public final ImageView brushPreviewImage;
    public final EraserView eraserView;
    public final RelativeLayout brushPreviewLayout;
    public final TempView zoomLayout;
    // variables
    public ImageParams params;
    public EraseActivity.ZoomToggleHandler handler;
    public ZoomClickListener zoomListener;
    // dirty flag bits
    public long mDirtyFlags = -1L;

    public ActivityEraseBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }
    private ActivityEraseBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field: the params, local field id 0.
        super(bindingComponent, root, 1);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.zoomButton = (ImageView) bindings[1];
        this.zoomButton.setTag(null);
        this.sizeSeekBar = (SeekBar) bindings[2];
        this.sizeSeekBar.setTag(null);
        this.opacitySeekBar = (SeekBar) bindings[3];
        this.opacitySeekBar.setTag(null);
        this.hardnessSeekBar = (SeekBar) bindings[4];
        this.hardnessSeekBar.setTag(null);
        this.brushPreviewImage = (ImageView) bindings[5];
        this.brushPreviewImage.setTag(null);
        this.eraserView = (EraserView) bindings[6];
        this.brushPreviewLayout = (RelativeLayout) bindings[7];
        this.zoomLayout = (TempView) bindings[8];
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Full invalidation at the end of construction makes the first pass bind both the params
        // group and the handler group.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 passes both 0x5 and 0x6 in executeBindings, so every view is rebound.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    public void setParams(ImageParams params) {
        // Observes the params as field 0, so later property changes arrive in onFieldChange and
        // set bit 0x1 again.
        updateRegistration(0, params);
        this.params = params;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    public void setHandler(EraseActivity.ZoomToggleHandler handler) {
        this.handler = handler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ImageParams params = this.params;
        // Example: after setHandler alone the flags are 0x2 and 0x2 & 0x5 is 0, so the bars and
        // the preview are left as they are. A null params also leaves all four views unchanged.
        if ((dirtyFlags & 0x5L) != 0 && params != null) {
            this.sizeSeekBar.setProgress(params.size);
            this.opacitySeekBar.setProgress(params.opacity);
            this.hardnessSeekBar.setProgress(params.strength);
            this.brushPreviewImage.setImageBitmap(params.bitmap);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            ZoomClickListener listener = null;
            // A listener is built once and only its handler is swapped on later passes. With no
            // handler the local stays null and the button's click listener is removed.
            if (handler != null) {
                listener = zoomListener;
                if (listener == null) {
                    listener = new ZoomClickListener();
                    zoomListener = listener;
                }
                listener.handler = handler;
            }
            this.zoomButton.setOnClickListener(listener);
        }
    }

    /**
     * Forwards a zoom-button click to the bound handler's toggleZoomMode. executeBindings assigns
     * a non-null handler before it attaches the listener.
     */
    public static class ZoomClickListener implements View.OnClickListener {
        public EraseActivity.ZoomToggleHandler handler;
        @Override
        public void onClick(View view) {
            handler.toggleZoomMode();
        }
    }
}
