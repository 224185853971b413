/*
 * Gives the detail screen typed access to its frame, preview, seek bar and buttons, with no data
 * bound to them. mapBindings collects the views into a six-slot array that the private constructor
 * unpacks. The root is then tagged with this binding so it can be found from the view, and
 * invalidateAll schedules the first, empty rebind.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.zalmera.blendphoto.R;

/**
 * Binding of layout_detail: the preview in its image frame, the detail slider, and the confirm and cancel buttons.
 */
public class DetailLayoutBinding extends androidx.databinding.ViewDataBinding {
  /**
   * Ids not listed here are not collected; each value is the array index the private constructor
   * reads.
   */
  @Nullable
  public static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.cancelButton, 1);
    sViewsWithIds.put(R.id.confirmButton, 2);
    sViewsWithIds.put(R.id.imageFrame, 3);
    sViewsWithIds.put(R.id.previewImage, 4);
    sViewsWithIds.put(R.id.detailSeekBar, 5);
  }
  // views
  public final ImageView cancelButton;
  public final ImageView confirmButton;
  public final android.widget.RelativeLayout imageFrame;
  public final ImageView previewImage;
  public final android.widget.SeekBar detailSeekBar;

  public DetailLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Six slots: the root at 0, which is not kept as a field, and five views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }
  private DetailLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.cancelButton = (ImageView) bindings[1];
    this.confirmButton = (ImageView) bindings[2];
    this.imageFrame = (android.widget.RelativeLayout) bindings[3];
    this.previewImage = (ImageView) bindings[4];
    this.detailSeekBar = (android.widget.SeekBar) bindings[5];
    root.setTag(null);
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any bit counts as pending, including the all-ones start value before the constructor
      // resets it.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observables are registered, so no change ever triggers a rebind from here.
    return false;
  }

  @Override
  public void executeBindings() {
    // No variables: executing only marks the binding as clean.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
}
