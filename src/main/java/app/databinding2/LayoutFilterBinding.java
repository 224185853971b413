/*
 * Binds the filter panel's views and wires its cancel and confirm buttons to a FilterHandler.
 * setHandler stores the handler, sets dirty bit 0x1 and queues a rebind. executeBindings then
 * takes and clears the flags under the lock; if either bit is set, it points two reused listener
 * objects at the current handler and attaches them to the buttons. Those listeners reach the
 * EditorPage through the handler's context, so the handler must be set, with a context of that
 * type, before clicks do anything.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.effect.filter.FilterHandler;
import com.zalmera.blendphoto.R;
import com.zalmera.editor.EditorPage;

/**
 * Binding of layout_filter, the panel of the seven filter views: the image with its overlay, the
 * overlay's alpha seek bar and label, the filter list, and the cancel and confirm buttons that act
 * on the bound handler.
 */
public class LayoutFilterBinding extends androidx.databinding.ViewDataBinding {
  /**
   * Only the nine plain views are looked up by id; the two buttons reach their slots another way
   * and have their tags cleared in the constructor.
   */
  @Nullable
  public static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    // Slots 3 to 11 are found by view id. Slots 1 and 2 hold the cancel and confirm buttons.
    sViewsWithIds.put(R.id.titleText, 3);
    sViewsWithIds.put(R.id.imageFrame, 4);
    sViewsWithIds.put(R.id.imageContainer, 5);
    sViewsWithIds.put(R.id.originalImage, 6);
    sViewsWithIds.put(R.id.previewImage, 7);
    sViewsWithIds.put(R.id.filterOverlay, 8);
    sViewsWithIds.put(R.id.alphaSeekBar, 9);
    sViewsWithIds.put(R.id.alphaValue, 10);
    sViewsWithIds.put(R.id.filterList, 11);
  }
  // views
  @NonNull
  public final android.widget.LinearLayout mboundView0;
  public final android.widget.TextView cancelButton;
  public final android.widget.TextView confirmButton;
  public final android.widget.TextView titleText;
  public final android.widget.RelativeLayout imageFrame;
  public final android.widget.RelativeLayout imageContainer;
  public final ImageView originalImage;
  public final ImageView previewImage;
  public final ImageView filterOverlay;
  public final android.widget.SeekBar alphaSeekBar;
  public final android.widget.TextView alphaValue;
  public final androidx.recyclerview.widget.RecyclerView filterList;
  // variables
  public FilterHandler mHandler;
  // listeners
  public CancelClickListener mHandlerCancelListener;
  public ApplyClickListener mHandlerApplyListener;

  public LayoutFilterBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // 12 slots: the root, two buttons and nine views mapped by id.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
  }
  private LayoutFilterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.cancelButton = (android.widget.TextView) bindings[1];
    this.confirmButton = (android.widget.TextView) bindings[2];
    this.titleText = (android.widget.TextView) bindings[3];
    this.imageFrame = (android.widget.RelativeLayout) bindings[4];
    this.imageContainer = (android.widget.RelativeLayout) bindings[5];
    this.originalImage = (ImageView) bindings[6];
    this.previewImage = (ImageView) bindings[7];
    this.filterOverlay = (ImageView) bindings[8];
    this.alphaSeekBar = (android.widget.SeekBar) bindings[9];
    this.alphaValue = (android.widget.TextView) bindings[10];
    this.filterList = (androidx.recyclerview.widget.RecyclerView) bindings[11];
    // Clears the tags the two buttons carried when they were mapped.
    this.cancelButton.setTag(null);
    this.confirmButton.setTag(null);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    // Starts with 0x2 set, so the first rebind runs even with no handler; with mHandler null, that
    // rebind sets both click listeners to null.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 requests a full rebind and bit 0x1 marks a new handler.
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

  public void setHandler(@Nullable FilterHandler handler) {
      this.mHandler = handler;
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      super.requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Takes and clears the flags in one locked step, so a setHandler arriving during binding
      // sets a bit again and gets its own rebind.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
      FilterHandler handler = mHandler;
      ApplyClickListener handlerApplyListener = null;
      CancelClickListener handlerCancelListener = null;

      // the listeners are only created once a handler is bound
      if ((dirtyFlags & 0x3L) != 0 && handler != null) {
          // Both listeners get the same handler; if it is null they stay null, and the buttons
          // below lose their listeners.
          handlerCancelListener = mHandlerCancelListener;
          if (handlerCancelListener == null) {
              handlerCancelListener = new CancelClickListener();
              mHandlerCancelListener = handlerCancelListener;
          }
          handlerCancelListener.value = handler;
          handlerApplyListener = mHandlerApplyListener;
          if (handlerApplyListener == null) {
              handlerApplyListener = new ApplyClickListener();
              mHandlerApplyListener = handlerApplyListener;
          }
          handlerApplyListener.value = handler;
      }
      // Either bit is enough: 0x1 after setHandler, 0x2 after invalidateAll. For example,
      // setHandler(h) leaves 0x1, so 0x1 & 0x3 is nonzero and both buttons get listeners holding
      // h.
      if ((dirtyFlags & 0x3L) != 0) {
          this.confirmButton.setOnClickListener(handlerApplyListener);
          this.cancelButton.setOnClickListener(handlerCancelListener);
      }
  }
  // Listener Stub Implementations
  /**
   * Confirm hands the filter view's image, overlay included, to the EditorPage that holds it.
   */
  public static class ApplyClickListener implements android.view.View.OnClickListener{
      /**
       * Set on every bind with a non-null handler; null until then.
       */
      public FilterHandler value;
      /**
       * value.context must be an EditorPage, otherwise the cast throws on click.
       */
      @Override
      public void onClick(android.view.View arg0) {
          ((EditorPage) value.context).binding.mPage.applyBitmap(value.host.getFilteredBitmap());
      }
  }
  /**
   * Cancel takes the same path as back on the owning EditorPage.
   */
  public static class CancelClickListener implements android.view.View.OnClickListener{
      public FilterHandler value;
      /**
       * As with confirm, the cast throws on click unless the handler's context is an EditorPage.
       */
      @Override
      public void onClick(android.view.View arg0) {
          ((EditorPage) value.context).onBackPressed();
      }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
}
