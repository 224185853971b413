/*
 * Wires the blend screen's back and crop-confirm buttons to the current
 * BlendActivity.ActivityHolder. setBlendState stores the holder, sets dirty bit 1 and requests a
 * rebind. executeBindings then reuses or creates one listener of each kind, points it at the
 * holder and attaches it. Confirming a crop copies the cropped bitmap into the shared AppState,
 * hands it to the blend view and hides the crop layer.
 */
package app.blend.binding;

import android.util.SparseIntArray;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.zalmera.blendphoto.R;
import com.zalmera.blendphoto.cropper.CropImageView;
import com.zalmera.blendphoto.view.BlendActivity;

public class BlendActivityBindingImpl extends BlendActivityBinding{
    /**
     * Maps views that have no binding tag to their slots in the array mapBindings fills, so the
     * constructor can cast them by index.
     */
    public static final SparseIntArray VIEW_ID_TO_INDEX;
    /**
     * Pushes the crop result to the blend view. pickedImage must be assigned before setUserBitmap
     * reads it, and erasedImage is reset to null whenever a new crop is taken.
     */
    public static class CropConfirmListener implements View.OnClickListener{
        public BlendActivity.ActivityHolder holder;
        @Override
        public void onClick(View view) {
            BlendActivity.ActivityHolder activityHolder = holder;
            c.b.b.a.b.l.AppState.pickedImage = activityHolder.activity.binding.cropBinding.cropImageView.getCroppedImage();
            c.b.b.a.b.l.AppState.erasedImage = null;
            activityHolder.activity.binding.blendView.setUserBitmap(c.b.b.a.b.l.AppState.pickedImage);
            // INVISIBLE hides the crop layer but keeps its layout space; invalidate then forces
            // the blend view to redraw with the new bitmap.
            activityHolder.activity.binding.cropBinding.getRoot().setVisibility(View.INVISIBLE);
            activityHolder.activity.binding.blendView.invalidate();
            final Toast toast = Toast.makeText(activityHolder.context, "Pinch Zoom In / Zoom Out", Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }
    /**
     * Kept between rebinds so executeBindings reuses one instance and only swaps its holder.
     */
    public CropConfirmListener cropConfirmListener;
    public static class BlendBackListener implements View.OnClickListener{
        public BlendActivity.ActivityHolder holder;
        @Override
        public void onClick(View view) {
            // Sends the header back button through the activity's normal back handling.
            holder.activity.onBackPressed();
        }
    }
    public BlendBackListener backListener;
    public long dirtyFlags = -1L;
    public final ConstraintLayout rootLayout;

    @Override
    public void invalidateAll() {
        synchronized (this){
            // Bit 2 is the full-rebind bit, inside the mask 3 that executeBindings tests.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this){
            if (this.dirtyFlags != 0){
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object observed, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        final BlendActivity.ActivityHolder activityHolder;
        long dirty;
        CropConfirmListener cropConfirmListener;
        BlendBackListener blendBackListener;
        synchronized (this){
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        activityHolder = this.blendState;
        // Listeners are built only when bit 1 or 2 is set and a holder exists. If dirty bits are
        // set but the holder is null, both stay null and the buttons lose their click handlers.
        if ((dirty & 3)==0 || activityHolder==null){
            cropConfirmListener = null;
            blendBackListener = null;
        } else{

            blendBackListener = this.backListener;
            if (blendBackListener == null){
                blendBackListener = new BlendBackListener();
                this.backListener = blendBackListener;
            }
            blendBackListener.holder = activityHolder;
            cropConfirmListener = this.cropConfirmListener;
            if (cropConfirmListener == null){
                cropConfirmListener = new CropConfirmListener();
                this.cropConfirmListener = cropConfirmListener;
            }
            cropConfirmListener.holder = activityHolder;
        }
        // Example: setBlendState sets bit 1; 1 & 3 is nonzero, so both buttons get listeners
        // pointing at the new holder.
        if ((dirty & 3)!=0){
            this.backButton.setOnClickListener(blendBackListener);
            this.cropConfirmButton.setOnClickListener(cropConfirmListener);
        }
    }

    @Override
    public void setBlendState(BlendActivity.ActivityHolder activityHolder) {
        this.blendState = activityHolder;
        synchronized (this){
            dirtyFlags |=1;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }


    public final ImageView cropConfirmButton;

    /**
     * Slots 1 and 2 are the tagged back and confirm buttons, 3 to 6 come from VIEW_ID_TO_INDEX,
     * and 0 is the root. Tags are cleared once the views are found. The binding is stored on the
     * root under dataBinding so it can be looked up from the view, and invalidateAll queues the
     * first full bind.
     */
    private BlendActivityBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objArr){
        super(bindingComponent, view,0,
                (ConstraintLayout)objArr[3],
                (CropImageView)objArr[6],
                (RelativeLayout)objArr[5],(ImageView)objArr[1],
                (TextView)objArr[4]);
        this.backButton.setTag(null);
        this.rootLayout = (ConstraintLayout)objArr[0];
        this.rootLayout.setTag(null);
        this.cropConfirmButton = (ImageView)objArr[2];
        this.cropConfirmButton.setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }
    public BlendActivityBindingImpl(DataBindingComponent bindingComponent, View root){
        // Seven slots, indexes 0 to 6, cover the highest index the constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, VIEW_ID_TO_INDEX));
    }
    static {
        SparseIntArray dataBinding = new SparseIntArray();
        VIEW_ID_TO_INDEX = dataBinding;
        dataBinding.put(R.id.cl_header, 3);
        VIEW_ID_TO_INDEX.put(R.id.tvTitle, 4);
        VIEW_ID_TO_INDEX.put(R.id.crop_parent, 5);
        VIEW_ID_TO_INDEX.put(R.id.cropImageView, 6);
    }
}
