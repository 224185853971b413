/*
 * Binds the blend screen's views to two variables and keeps the binding of the included crop
 * layout in step. The constructor maps tagged and id-marked views into an 11-slot array, then
 * invalidates everything so the first pass runs executeBindings. Setters and observed changes set
 * dirty bits and ask for a rebind. executeBindings consumes the bits once, pushes the alpha values
 * to the seek bars, hands the holder to the crop binding and then flushes that binding's own
 * pending work.
 */
package app.blend.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.save.ImageSize;
import com.zalmera.blendphoto.R;
import com.zalmera.blendphoto.custom.BlenderView;
import com.zalmera.blendphoto.view.BlendActivity;

/**
 * Binding of activity_blend. The image size's width and height are the blend and background
 * alpha shown by the two seek bars; the activity holder goes on to the included crop layout.
 * Dirty bits: 0x1 the image size changed, 0x2 the holder was set, 0x4 full invalidation.
 */
public class ActivityBlendBinding extends ViewDataBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, slots 1 and 2 the tagged seek bars, slot 3 the crop include.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        // The include sits in slot 3 and uses layout_crop_app. mapBindings places that layout's
        // binding in the slot, and the constructor casts it to BlendActivityBinding.
        sIncludes.setIncludes(0, new String[] {"layout_crop_app",}, new int[] {3}, new int[] {R.layout.layout_crop_app});
        sViewsWithIds = new SparseIntArray();
        // Views found by id take slots 4 to 10, after the tagged views and the include.
        sViewsWithIds.put(R.id.blendContainer, 4);
        sViewsWithIds.put(R.id.blendLayout, 5);
        sViewsWithIds.put(R.id.imageView, 6);
        sViewsWithIds.put(R.id.blendView, 7);
        sViewsWithIds.put(R.id.categoryList, 8);
        sViewsWithIds.put(R.id.modeList, 9);
        sViewsWithIds.put(R.id.toolList, 10);
    }
    // views
    public final RelativeLayout rootLayout;
    public final SeekBar alphaSeekBar;
    public final SeekBar backgroundSeekBar;
    public final BlendActivityBinding cropBinding;
    public final RelativeLayout blendContainer;
    public final RelativeLayout blendLayout;
    public final ImageView imageView;
    public final BlenderView blendView;
    public final RecyclerView categoryList;
    public final RecyclerView modeList;
    public final RecyclerView toolList;
    // variables
    public ImageSize imageSize;
    public BlendActivity.ActivityHolder activityHolder;
    // dirty flag bits
    public long mDirtyFlags = -1L;

    public ActivityBlendBinding(DataBindingComponent bindingComponent, View root) {
        // Eleven is the slot count, one past the highest slot index of 10.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityBlendBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field: the image size, local field id 0.
        super(bindingComponent, root, 1);
        this.rootLayout = (RelativeLayout) bindings[0];
        // The mapping tags are cleared on the tagged views so their view tags are free again after
        // mapping.
        this.rootLayout.setTag(null);
        this.alphaSeekBar = (SeekBar) bindings[1];
        this.alphaSeekBar.setTag(null);
        this.backgroundSeekBar = (SeekBar) bindings[2];
        this.backgroundSeekBar.setTag(null);
        this.cropBinding = (BlendActivityBinding) bindings[3];
        this.blendContainer = (RelativeLayout) bindings[4];
        this.blendLayout = (RelativeLayout) bindings[5];
        this.imageView = (ImageView) bindings[6];
        this.blendView = (BlenderView) bindings[7];
        this.categoryList = (RecyclerView) bindings[8];
        this.modeList = (RecyclerView) bindings[9];
        this.toolList = (RecyclerView) bindings[10];
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Because the constructor ends by invalidating, the first pass binds both the seek bars
        // and the crop holder before any setter runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning 0x4 passes both masks in executeBindings (0x4 & 0x5 and 0x4 & 0x6 are
            // nonzero), so one pass redoes every binding.
            mDirtyFlags = 0x4L;
        }
        // The included binding is invalidated as well, so it rebinds even when the same holder is
        // handed to it again.
        cropBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include counts as pending for the whole screen.
        return cropBinding.hasPendingBindings();
    }

    public void setImageSize(ImageSize imageSize) {
        // Registers the new image size as observed field 0 and drops the registration on the
        // previous one, so only the current object's property changes reach onFieldChange.
        updateRegistration(0, imageSize);
        this.imageSize = imageSize;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    public void setActivityHolder(BlendActivity.ActivityHolder activityHolder) {
        this.activityHolder = activityHolder;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any property change of the image size moves the seek bars.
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
            // The flags are read and cleared under the lock, so a setter that runs during this
            // pass sets a fresh bit and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ImageSize imageSize = this.imageSize;
        // Example: if only setActivityHolder ran, the flags are 0x2 and 0x2 & 0x5 is 0, so the
        // bars keep their progress. A null image size also leaves both bars unchanged.
        if ((dirtyFlags & 0x5L) != 0 && imageSize != null) {
            this.alphaSeekBar.setProgress(imageSize.blendAlpha);
            this.backgroundSeekBar.setProgress(imageSize.backgroundAlpha);
        }
        // This branch runs even with a null holder, and in that case it passes null on to the crop
        // binding.
        if ((dirtyFlags & 0x6L) != 0) {
            this.cropBinding.setBlendState(activityHolder);
        }
        // run the included crop layout's bindings
        cropBinding.executePendingBindings();
    }
}
