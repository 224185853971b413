/*
 * Gives one filter row typed access to its root layout, image, overlay and name. Unlike the screen
 * bindings, it keeps the root as mboundView0 and clears that view's tag, while every child is
 * found by id. The dirty flag only tracks whether a rebind is queued, and running the rebind
 * changes no view.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.zalmera.blendphoto.R;

/**
 * Binding of layout_filter_adapter, one row of the filter list: the image, the filter's overlay on
 * it and the filter's name. FilterAdapter fills it directly rather than through binding variables.
 */
public class FilterAdapterBinding extends androidx.databinding.ViewDataBinding {
  @Nullable
  public static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.filterThumb, 1);
    sViewsWithIds.put(R.id.filterThumbOverlay, 2);
    sViewsWithIds.put(R.id.filterName, 3);
  }
  // views
  @NonNull
  public final android.widget.LinearLayout mboundView0;
  public final ImageView filterThumb;
  public final ImageView filterThumbOverlay;
  public final android.widget.TextView filterName;

  public FilterAdapterBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // 4 slots: the root, the image, its overlay and the name.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }
  private FilterAdapterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.filterThumb = (ImageView) bindings[1];
    this.filterThumbOverlay = (ImageView) bindings[2];
    this.filterName = (android.widget.TextView) bindings[3];
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the root's tag, then the next line stores this binding on the root under a separate
    // key.
    this.mboundView0.setTag(null);
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Overwrites all bits with the one bit this binding uses, then queues a rebind.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With no observed fields, field changes never mark the row dirty.
    return false;
  }

  @Override
  public void executeBindings() {
    // Nothing is bound here, because FilterAdapter sets the row itself.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
}
