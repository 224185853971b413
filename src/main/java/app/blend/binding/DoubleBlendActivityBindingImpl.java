/*
 * Wires the double-blend screen's back and crop-confirm buttons to the bound activity holder. The
 * constructor maps seven views, passes five of them to the base class and keeps the root and the
 * crop button itself, then invalidates so the first pass runs. setBlendState marks bit 1 and
 * notifies property 9, and executeBindings then attaches two reused listeners that carry the
 * holder. The confirm listener crops the image, stores it in SharedCropStore, hides the crop
 * layout and gives the bitmap to the blend view before it shows a toast.
 */
package app.blend.binding;

import android.util.SparseIntArray;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalmera.blendphoto.R;
import com.zalmera.blendphoto.cropper.CropImageView;
import com.zalmera.blendphoto.view.DoubleBlendActivity;

import com.shared.image.store.crop.cache.SharedCropStore;

/**
 * Data-binding class for the double-blend screen. The holder reaches the views only through this
 * class, and clicks are routed back to the holder's activity.
 */
public class DoubleBlendActivityBindingImpl extends DoubleBlendActivityBinding {
   /**
    * Maps layout ids to slots in the array that mapBindings fills. Slots 0 to 2 are found by tag,
    * and slots 3 to 6 are found by these ids.
    */
   public static final SparseIntArray VIEW_INDEXES = new SparseIntArray();
   /**
    * Both listeners are created lazily in executeBindings and kept across passes.
    */
   public DoubleBlendActivityBindingImpl.BackClickListener backListener;
   public DoubleBlendActivityBindingImpl.CropConfirmClickListener cropListener;
   public final ConstraintLayout rootLayout;
   public final ImageView cropButton;
   public long dirtyFlags;

   static {
      VIEW_INDEXES.put(R.id.cl_header, 3);
      VIEW_INDEXES.put(R.id.tvTitle, 4);
      VIEW_INDEXES.put(R.id.crop_parent, 5);
      VIEW_INDEXES.put(R.id.cropImageView, 6);
   }

   public DoubleBlendActivityBindingImpl(DataBindingComponent bindingComponent, View root) {
      // Seven is the array size, one past the highest slot index (6).
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, VIEW_INDEXES));
   }

   private DoubleBlendActivityBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objects) {
      // The base call takes slot 3 (header), 6 (crop image view), 5 (crop parent), 1 (back button)
      // and 4 (title). Zero fields are observed.
      super(bindingComponent, view, 0, (ConstraintLayout)objects[3], (CropImageView)objects[6], (RelativeLayout)objects[5], (ImageView)objects[1], (TextView)objects[4]);
      // All bits are set until invalidateAll below replaces them with 2.
      this.dirtyFlags = -1L;
      // Clearing the tags stops the mapping tags from being read later as view tags.
      this.backButton.setTag(null);
      this.rootLayout = (ConstraintLayout)objects[0];
      this.rootLayout.setTag(null);
      this.cropButton = (ImageView)objects[2];
      this.cropButton.setTag(null);
      // Lets the view be mapped back to this binding later.
      view.setTag(androidx.databinding.library.R.id.dataBinding, this);
      this.invalidateAll();
   }

   @Override
   public void executeBindings() {
      long dirtyFlags;
      // The flags are read and cleared under the lock. A setter that runs during binding then sets
      // its bit again and starts a new pass instead of losing it.
      synchronized(this){
         dirtyFlags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      // The holder is read once into a local, so the whole pass uses a single holder even if
      // setBlendState runs meanwhile.
      DoubleBlendActivity.ActivityHolder blendState = this.blendState;
      // Bit 1 means the holder changed and bit 2 means invalidateAll was called. Either one
      // rebinds the click handlers.
      long dirtyFlagsl = dirtyFlags & 3L;
      DoubleBlendActivityBindingImpl.BackClickListener back = null;
      DoubleBlendActivityBindingImpl.CropConfirmClickListener crop = null;
      // Example: after invalidateAll alone the flags are 2 and 2 & 3 is 2, so the listeners are
      // bound when a holder exists.
      if (dirtyFlagsl != 0L && blendState != null) {
         // The listener objects are reused across passes, and only their holder reference is
         // swapped.
         back = this.backListener;
         if (back == null) {
            back = new DoubleBlendActivityBindingImpl.BackClickListener();
            this.backListener = back;
         }

         back.viewModel = blendState;
         crop = this.cropListener;
         if (crop == null) {
            crop = new DoubleBlendActivityBindingImpl.CropConfirmClickListener();
            this.cropListener = crop;
         }

         crop.viewModel = blendState;
      }

      // With a null holder both handlers are set to null, which removes the click handling.
      if (dirtyFlagsl != 0L) {
         this.backButton.setOnClickListener(back);
         this.cropButton.setOnClickListener(crop);
      }

   }

   @Override
   public boolean hasPendingBindings() {
      // Only this binding's own flags count, because it has no included binding to ask.
      synchronized(this){
      if (this.dirtyFlags != 0L) {
         return true;
      } else {
         return false;
      }
   }
   }

   @Override
   public void invalidateAll() {
      synchronized(this){
      // This assigns rather than ORs. A pending bit 1 is dropped, but bit 2 alone still passes the
      // mask of 3.
      this.dirtyFlags = 2L;
   }

      // The pass is scheduled after the flag is set, so it sees bit 2.
      this.requestRebind();
   }

   @Override
   public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // No observable fields are tracked (the field count passed to super is 0), so nothing
      // triggers a rebind here.
      return false;
   }

   @Override
   public void setBlendState(DoubleBlendActivity.ActivityHolder blendState) {
      this.blendState = blendState;
      synchronized(this){
      this.dirtyFlags |= 1L;
   }

      // Callbacks that observe this binding get property id 9 before the rebind is queued.
      notifyPropertyChanged(9);
      super.requestRebind();
   }

   /**
    * Calls onBackPressed on the holder's activity, so a tap takes the same path as the system back
    * action there.
    */
   public static class BackClickListener implements OnClickListener {
      public DoubleBlendActivity.ActivityHolder viewModel;

      @Override
      public void onClick(View arg0) {
         // The viewModel field is non-null here, because the listener is attached only when a
         // holder was bound.
         this.viewModel.activity.onBackPressed();
      }
   }

   public static class CropConfirmClickListener implements OnClickListener {
      public DoubleBlendActivity.ActivityHolder viewModel;

      @Override
      public void onClick(View arg0) {
         // The holder is read once. The crop view, the crop layout and the blend view are all
         // reached through the activity's binding.
         DoubleBlendActivity.ActivityHolder holder = this.viewModel;
         // A new crop always clears cachedResult, so no result cached for an earlier bitmap is
         // kept alongside it.
         SharedCropStore.croppedBitmap = holder.activity.binding.cropBinding.cropImageView.getCroppedImage();
         SharedCropStore.cachedResult = null;
         // Hide the crop screen and hand the cropped image to the blend view
         holder.activity.binding.cropBinding.getRoot().setVisibility(View.INVISIBLE);
         // The bitmap is read back from the store, so the blend view gets the same object that was
         // just saved there.
         holder.activity.binding.blendView.setUserBitmap(SharedCropStore.croppedBitmap);
         Toast toast = Toast.makeText(holder.context, "Pinch Zoom In / Zoom Out", Toast.LENGTH_LONG);
         // The hint toast is centred on the screen rather than shown at its default position.
         toast.setGravity(Gravity.CENTER, 0, 0);
         toast.show();
      }
   }
}
