/*
 * Gives the white balance screen typed access to its frame, preview, preset list and buttons, with
 * no data bound. The public constructor collects the views into a six-slot array by id, and the
 * private one stores them and tags the root so the binding can be found from it. A rebind only
 * clears the dirty flag.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.zalmera.blendphoto.R;

/**
 * Binding of layout_wb: the white balance panel with its preview, preset list and footer.
 */
public class WbLayoutBinding extends androidx.databinding.ViewDataBinding {
  /**
   * Each id's value is the slot its view lands in; presetList at 5 is the last, so the array needs
   * six slots.
   */
  @Nullable
  public static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.cancelButton, 1);
    sViewsWithIds.put(R.id.confirmButton, 2);
    sViewsWithIds.put(R.id.imageFrame, 3);
    sViewsWithIds.put(R.id.previewImage, 4);
    sViewsWithIds.put(R.id.presetList, 5);
  }
  // views
  public final android.widget.ImageView cancelButton;
  public final android.widget.ImageView confirmButton;
  public final android.widget.RelativeLayout imageFrame;
  public final android.widget.ImageView previewImage;
  /**
   * Arrives without an adapter; this binding fills no list.
   */
  public final androidx.recyclerview.widget.RecyclerView presetList;

  public WbLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // 6 slots: the root and the views mapped by id.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }
  private WbLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.cancelButton = (android.widget.ImageView) bindings[1];
    this.confirmButton = (android.widget.ImageView) bindings[2];
    this.imageFrame = (android.widget.RelativeLayout) bindings[3];
    this.previewImage = (android.widget.ImageView) bindings[4];
    this.presetList = (androidx.recyclerview.widget.RecyclerView) bindings[5];
    // Clears the root's plain tag before storing this binding under its own key.
    root.setTag(null);
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // There are no variables, so one bit stands for the whole binding.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        // Stays true from construction until the first executeBindings clears the bit.
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observables, so no change asks for a rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    // No values are pushed to the views. Executing only marks the binding as clean.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
}
