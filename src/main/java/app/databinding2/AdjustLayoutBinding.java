/*
 * Binds the adjust panel, whose only variable is a FilterToolState that close and confirm
 * listeners carry. Sixteen slots are mapped: slot 0 is the root found by tag and slots 1 to 15 are
 * found by id. Thirteen views go to the FilterToolBinding constructor, while the image frame,
 * preview and original image stay here. Setting the page marks bit 1, notifies property 8 and
 * schedules a rebind, and executeBindings attaches the two lazily built listeners when bit 1 or
 * bit 2 is set.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.photo.editor.feature.filter.FilterTool;
import com.zalmera.blendphoto.R;
import com.zalmera.editor.EditorPage;

/**
 * Binding of layout_adjust, the adjust panel: the FilterToolBinding views, plus the image frame
 * with the preview and the original image. Close and confirm act on the bound FilterToolState.
 */
public class AdjustLayoutBinding extends FilterToolBinding {
  /**
   * The ids map to slots 1 to 15, which leaves slot 0 for the root.
   */
  @Nullable
  public static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.layoutEditor, 1);
    sViewsWithIds.put(R.id.close, 2);
    sViewsWithIds.put(R.id.confirm, 3);
    sViewsWithIds.put(R.id.leftIcon, 4);
    sViewsWithIds.put(R.id.rightIcon, 5);
    sViewsWithIds.put(R.id.seekBoxLayout, 6);
    sViewsWithIds.put(R.id.filterOptions, 7);
    sViewsWithIds.put(R.id.toolSeek, 8);
    sViewsWithIds.put(R.id.toolSeekLayout, 9);
    sViewsWithIds.put(R.id.toolSeekName, 10);
    sViewsWithIds.put(R.id.toolSeekSize, 11);
    sViewsWithIds.put(R.id.tvParam, 12);
    sViewsWithIds.put(R.id.imageFrame, 13);
    sViewsWithIds.put(R.id.previewImage, 14);
    sViewsWithIds.put(R.id.originalImage, 15);
  }
  // views
  public final android.widget.RelativeLayout imageFrame;
  public final ImageView previewImage;
  public final ImageView originalImage;
  // listeners
  public CloseClickListener mPageCloseListener;
  public ConfirmClickListener mPageConfirmListener;

  public AdjustLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Sixteen is one past the highest slot index of 15, and the layout has no include.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
  }
  private AdjustLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero fields are observed, and slots 0 to 12 go to the base in index order.
    super(bindingComponent, root, 0
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
      , (ImageView) bindings[2]
      , (ImageView) bindings[3]
      , (ImageView) bindings[4]
      , (ImageView) bindings[5]
      , (android.widget.RelativeLayout) bindings[6]
      , (androidx.recyclerview.widget.RecyclerView) bindings[7]
      , (android.widget.SeekBar) bindings[8]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
      , (android.widget.TextView) bindings[10]
      , (android.widget.TextView) bindings[11]
      , (android.widget.TextView) bindings[12]
        );
    this.imageFrame = (android.widget.RelativeLayout) bindings[13];
    this.previewImage = (ImageView) bindings[14];
    this.originalImage = (ImageView) bindings[15];
    // Only the root carries a binding tag to clear, because every other view was found by id.
    this.rootLayout.setTag(null);
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 requests a full rebind and bit 0x1 marks a new state.
        mDirtyFlags = 0x2L;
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
    return false;
  }

  @Override
  public void setPage(@Nullable FilterTool.FilterToolState page) {
      this.mPage = page;
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      // Callbacks on this binding receive property id 8 before the rebind is queued.
      notifyPropertyChanged(8);
      super.requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
      FilterTool.FilterToolState page = mPage;
      ConfirmClickListener pageConfirmListener = null;
      CloseClickListener pageCloseListener = null;

      // the listeners are only created once a page is bound
      if ((dirtyFlags & 0x3L) != 0 && page != null) {
          // Example: after setPage the flags are 1, and after invalidateAll alone they are 2.
          // Either passes 0x3, so the listeners get the page.
          pageCloseListener = mPageCloseListener;
          if (pageCloseListener == null) {
              pageCloseListener = new CloseClickListener();
              mPageCloseListener = pageCloseListener;
          }
          pageCloseListener.value = page;
          pageConfirmListener = mPageConfirmListener;
          if (pageConfirmListener == null) {
              pageConfirmListener = new ConfirmClickListener();
              mPageConfirmListener = pageConfirmListener;
          }
          pageConfirmListener.value = page;
      }
      // With a null page both locals stay null, so both buttons lose their listeners.
      if ((dirtyFlags & 0x3L) != 0) {
          this.confirm.setOnClickListener(pageConfirmListener);
          this.close.setOnClickListener(pageCloseListener);
      }
  }
  // Listener Stub Implementations
  public static class ConfirmClickListener implements android.view.View.OnClickListener{
      public FilterTool.FilterToolState value;
      @Override
      public void onClick(android.view.View arg0) {
          // Applies the tool's result to the editor page through EditorPage's binding. The state's
          // context must be an EditorPage, or the cast throws ClassCastException.
          FilterTool.FilterToolState state = value;
          ((EditorPage) state.context).binding.mPage.applyBitmap(state.getResult());
      }
  }
  /**
   * Close takes the same path as back on the owning EditorPage.
   */
  public static class CloseClickListener implements android.view.View.OnClickListener{
      /**
       * Its value is assigned in executeBindings before the listener is attached. value.context
       * must be an EditorPage for the cast to succeed.
       */
      public FilterTool.FilterToolState value;
      @Override
      public void onClick(android.view.View arg0) {
          ((EditorPage) value.context).onBackPressed();
      }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
}
