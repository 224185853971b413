/*
 * Wires the vignette tool's confirm and cancel buttons to a VignetteTool.VignetteState. setPage
 * stores the state and sets a dirty bit. executeBindings then clears the bits and attaches two
 * reusable listeners that hold the current state. Apply sends the tool's result bitmap to the
 * editor page's bound callback, and cancel calls the page's onBackPressed, so the state's context
 * must be an EditorPage.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.IdRes;
import app.photo.editor.feature.vignette.VignetteTool;
import com.zalmera.editor.EditorPage;

public class VignetteToolBindingImpl extends VignetteToolBinding {
  @Nullable
  public static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Maps a view id to its slot in the bindings array. Slots 0 to 2, the root layout and the two
    // tagged buttons, are not listed and are read by the constructor directly.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(IdRes.rl_parent, 3);
    sViewsWithIds.put(IdRes.vignetteView, 4);
    sViewsWithIds.put(IdRes.clSeekLayoutInner, 5);
    sViewsWithIds.put(IdRes.tvSeekNameInner, 6);
    sViewsWithIds.put(IdRes.seekBarAdjustInner, 7);
    sViewsWithIds.put(IdRes.tvSeekSizeInner, 8);
    sViewsWithIds.put(IdRes.clSeekLayoutOuter, 9);
    sViewsWithIds.put(IdRes.tvSeekNameOuter, 10);
    sViewsWithIds.put(IdRes.seekBarAdjustOuter, 11);
    sViewsWithIds.put(IdRes.tvSeekSizeOuter, 12);
    sViewsWithIds.put(IdRes.editor_tool_footer, 13);
    sViewsWithIds.put(IdRes.tvTitle, 14);
  }
  // views
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  // listeners
  public CancelClickListener mPageCancelListener;
  public ApplyClickListener mPageApplyListener;

  public VignetteToolBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Fifteen slots, indices 0 to 14, match the highest index the constructor reads (titleText at
    // 14).
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
  }
  private VignetteToolBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
      , (ImageView) bindings[2]
      , (ImageView) bindings[1]
      , (android.widget.RelativeLayout) bindings[3]
      , (android.widget.SeekBar) bindings[7]
      , (android.widget.SeekBar) bindings[11]
      , (android.widget.TextView) bindings[6]
      , (android.widget.TextView) bindings[10]
      , (android.widget.TextView) bindings[8]
      , (android.widget.TextView) bindings[12]
      , (android.widget.TextView) bindings[14]
      , (com.zalmera.editor.tools.vignette.view.VignetteView) bindings[4]
        );
    // The two buttons that receive listeners were found through their tags; the tags are then
    // reset to null.
    this.confirmButton.setTag(null);
    this.cancelButton.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces any pending bits with 0x2, which the 0x3 mask in executeBindings treats the
        // same as a page change.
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
  public void setPage(@Nullable VignetteTool.VignetteState page) {
      // mPage is written before the dirty bit, so the pass the bit triggers sees the new state.
      this.mPage = page;
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      notifyPropertyChanged(8);
      super.requestRebind();
  }

  @Override
  public void executeBindings() {
    // Reads and clears the flags under one lock, so a setPage that arrives afterwards triggers
    // another pass.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
      VignetteTool.VignetteState page = mPage;
      ApplyClickListener pageApplyListener = null;
      CancelClickListener pageCancelListener = null;

      // the listeners are only created once a page is bound
      if ((dirtyFlags & 0x3L) != 0 && page != null) {
          // Each listener is created once and kept in its field; later passes only point its value
          // at the current state.
          pageCancelListener = mPageCancelListener;
          if (pageCancelListener == null) {
              pageCancelListener = new CancelClickListener();
              mPageCancelListener = pageCancelListener;
          }
          pageCancelListener.value = page;
          pageApplyListener = mPageApplyListener;
          if (pageApplyListener == null) {
              pageApplyListener = new ApplyClickListener();
              mPageApplyListener = pageApplyListener;
          }
          pageApplyListener.value = page;
      }
      // With a null state, both locals stay null and both buttons lose their click listeners.
      if ((dirtyFlags & 0x3L) != 0) {
          // confirmButton (slot 2) gets the apply listener and cancelButton (slot 1) gets the
          // cancel listener.
          this.confirmButton.setOnClickListener(pageApplyListener);
          this.cancelButton.setOnClickListener(pageCancelListener);
      }
  }
  // Listener Stub Implementations
  public static class ApplyClickListener implements android.view.View.OnClickListener{
      /**
       * Set by executeBindings. onClick casts state.context to EditorPage, so any other context
       * type throws ClassCastException.
       */
      public VignetteTool.VignetteState value;
      @Override
      public void onClick(android.view.View arg0) {
          // Reaches the editor page's own binding through the context and passes tool.getResult()
          // to that binding's BitmapCallback.applyBitmap. This assumes EditorPageBinding.setPage
          // has already been called with a non-null page.
          VignetteTool.VignetteState state = value;
          ((EditorPage) state.context).binding.mPage.applyBitmap(state.tool.getResult());
      }
  }
  /**
   * Cancel is routed to the EditorPage's onBackPressed; the tool result is not requested.
   */
  public static class CancelClickListener implements android.view.View.OnClickListener{
      public VignetteTool.VignetteState value;
      @Override
      public void onClick(android.view.View arg0) {
          ((EditorPage) value.context).onBackPressed();
      }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
}
