/*
 * Wires the editor screen's buttons to an EditorPage.BitmapCallback. setPage stores the callback
 * and sets a dirty bit. The data binding framework later calls executeBindings, which clears the
 * bits and attaches one reusable click listener per action, each holding the current callback.
 * Undo and redo move Bitmaps between the EditorPage's history and redoStack lists, show a mutable
 * copy of the newest history entry in previewImage and update the button tints. Next hands
 * currentBitmap to another activity through a static holder, and back calls onBackPressed.
 */
package app.databinding2;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.ColorRes;
import app.IdRes;
import com.photo.app.effect.crop.result.holder.EditorResultHolder;
import com.zalmera.editor.EditorPage;

import java.util.ArrayList;

public class EditorPageBindingImpl extends EditorPageBinding {
  @Nullable
  public static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Maps a view id to its slot in the bindings array that mapBindings fills. Slots 0 to 6 are
    // not listed here; the constructor reads them as the root layout and the six tagged buttons
    // and image views.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(IdRes.editor_header, 7);
    sViewsWithIds.put(IdRes.iv_user, 8);
    sViewsWithIds.put(IdRes.editor_grid_recycler, 9);
    sViewsWithIds.put(IdRes.editor_footer, 10);
    sViewsWithIds.put(IdRes.toolLayout, 11);
    sViewsWithIds.put(IdRes.adView, 12);
  }
  // views
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  // listeners
  public ResetClickListener mPageResetListener;
  public RedoClickListener mPageRedoListener;
  public BackClickListener mPageBackListener;
  public NextClickListener mPageNextListener;
  public UndoClickListener mPageUndoListener;

  public EditorPageBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Requests 13 slots, indices 0 to 12, which matches the highest index the private constructor
    // reads (adView at 12).
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
  }
  private EditorPageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // localFieldCount is 0 because no observable fields are watched, which is why onFieldChange
    // always returns false.
    super(bindingComponent, root, 0
      , (com.google.android.gms.ads.AdView) bindings[12]
      , (android.widget.Button) bindings[5]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
      , (androidx.recyclerview.widget.RecyclerView) bindings[9]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
      , (ImageView) bindings[6]
      , (ImageView) bindings[1]
      , (android.widget.Button) bindings[4]
      , (ImageView) bindings[3]
      , (ImageView) bindings[2]
      , (ImageView) bindings[8]
      , (android.widget.FrameLayout) bindings[11]
        );
    // The six listener targets and the root layout were found through their tags during
    // mapBindings; the tags are then reset to null.
    this.resetButton.setTag(null);
    this.confirmButton.setTag(null);
    this.backButton.setTag(null);
    this.nextButton.setTag(null);
      this.redoButton.setTag(null);
      this.undoButton.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Registers this binding on the root view so the data binding library can find it again from
    // that view.
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    // Schedules the first executeBindings. With no page set yet, that pass clears every button
    // listener.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces any pending bits with 0x2. executeBindings tests the mask 0x3, so this bit
        // alone is enough to re-run the listener wiring.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // True from any setPage or invalidateAll until the next executeBindings clears the flags.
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
  public void setPage(@Nullable EditorPage.BitmapCallback page) {
      // mPage is written before the dirty bit is set, so the executeBindings that the bit triggers
      // reads the new callback.
      this.mPage = page;
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      notifyPropertyChanged(8);
      super.requestRebind();
  }

  @Override
  public void executeBindings() {
    // Reads and clears the flags in one locked step. A setPage that arrives after this point sets
    // its bit again and causes another pass.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
      EditorPage.BitmapCallback page = mPage;
      ResetClickListener pageResetListener = null;
      RedoClickListener pageRedoListener = null;
      BackClickListener pageBackListener = null;
      NextClickListener pageNextListener = null;
      UndoClickListener pageUndoListener = null;

      // the listeners are only created once a page is bound
      if ((dirtyFlags & 0x3L) != 0 && page != null) {
          // Each listener is created on first use and kept in its field. Later passes only point
          // its value at the current page instead of allocating a new listener.
          pageResetListener = mPageResetListener;
          if (pageResetListener == null) {
              pageResetListener = new ResetClickListener();
              mPageResetListener = pageResetListener;
          }
          pageResetListener.value = page;
          pageRedoListener = mPageRedoListener;
          if (pageRedoListener == null) {
              pageRedoListener = new RedoClickListener();
              mPageRedoListener = pageRedoListener;
          }
          pageRedoListener.value = page;
          pageBackListener = mPageBackListener;
          if (pageBackListener == null) {
              pageBackListener = new BackClickListener();
              mPageBackListener = pageBackListener;
          }
          pageBackListener.value = page;
          pageNextListener = mPageNextListener;
          if (pageNextListener == null) {
              pageNextListener = new NextClickListener();
              mPageNextListener = pageNextListener;
          }
          pageNextListener.value = page;
          pageUndoListener = mPageUndoListener;
          if (pageUndoListener == null) {
              pageUndoListener = new UndoClickListener();
              mPageUndoListener = pageUndoListener;
          }
          pageUndoListener.value = page;
      }
      // This block also runs when page is null. Example: setPage(null) sets the flags to 0x1, 0x1
      // & 0x3 is non-zero, the creation block is skipped, and all six calls pass null, which
      // removes every click listener.
      if ((dirtyFlags & 0x3L) != 0) {
        this.resetButton.setOnClickListener(pageResetListener);
        // confirmButton gets the same listener object as resetButton, so both clicks run
        // ResetClickListener.onClick.
        this.confirmButton.setOnClickListener(pageResetListener);
        this.backButton.setOnClickListener(pageBackListener);
        this.nextButton.setOnClickListener(pageNextListener);
        this.redoButton.setOnClickListener(pageRedoListener);
        this.undoButton.setOnClickListener(pageUndoListener);
      }
  }
  // Listener Stub Implementations
  public static class UndoClickListener implements android.view.View.OnClickListener{
      /**
       * Set by executeBindings. onClick casts callback.activity to EditorPage, so it throws
       * ClassCastException if activity is any other type.
       */
      public EditorPage.BitmapCallback value;
      @Override
      public void onClick(android.view.View arg0) {
          EditorPage.BitmapCallback callback = value;
          ArrayList<Bitmap> undoStack = ((EditorPage) callback.activity).history;
          // Requiring size() > 1 always leaves one history entry. Example: with history [a, b],
          // undo moves b to redoStack and shows a copy of a; with history [a], nothing happens.
          if (undoStack != null && undoStack.size() > 1) {
              EditorPage page = (EditorPage) callback.activity;
              // redoStack is created lazily on the first successful undo. Until then
              // RedoClickListener sees null and does nothing.
              if (page.redoStack == null) {
                  page.redoStack = new ArrayList<>();
              }
              ArrayList<Bitmap> history = page.history;
              // Takes the newest history entry and pushes it onto redoStack, so redo restores
              // entries in last-in, first-out order.
              page.redoStack.add(history.remove(history.size() - 1));
              // The preview shows a mutable ARGB_8888 copy, so later edits to page.currentBitmap
              // leave the stored entry unchanged.
              page.currentBitmap = history.get(history.size() - 1).copy(Bitmap.Config.ARGB_8888, true);
              page.binding.previewImage.setImageBitmap(page.currentBitmap);
              page.binding.toolContainer.removeAllViews();
              // Open tool views are removed and the container is hidden.
              page.binding.toolContainer.setVisibility(View.INVISIBLE);
              // After any undo, redo is available, so its icon gets the selection tint. The undo
              // tint is removed only once a single history entry remains.
              page.binding.redoButton.setColorFilter(callback.context.getResources().getColor(ColorRes.editor_selection));
              if (page.history.size() == 1) {
                  page.binding.undoButton.setColorFilter(null);
              }
          }
      }
  }
  /**
   * Reverses UndoClickListener: pops the newest redo entry back onto history and shows a mutable
   * copy of it. Example: with history [a] and redo [b], a click gives history [a, b] and an empty
   * redo list, shows a copy of b, tints undo and clears the redo tint.
   */
  public static class RedoClickListener implements android.view.View.OnClickListener{
      public EditorPage.BitmapCallback value;
      @Override
      public void onClick(android.view.View arg0) {
          EditorPage.BitmapCallback callback = value;
          ArrayList<Bitmap> redoStack = ((EditorPage) callback.activity).redoStack;
          // A null redoStack means no undo has happened yet. An empty one means every undone entry
          // has already been redone.
          if (redoStack != null && redoStack.size() > 0) {
              EditorPage page = (EditorPage) callback.activity;
              ArrayList<Bitmap> history = page.history;
              history.add(redoStack.remove(redoStack.size() - 1));
              page.currentBitmap = history.get(history.size() - 1).copy(Bitmap.Config.ARGB_8888, true);
              page.binding.previewImage.setImageBitmap(page.currentBitmap);
              page.binding.toolContainer.removeAllViews();
              page.binding.toolContainer.setVisibility(View.INVISIBLE);
              page.binding.undoButton.setColorFilter(callback.context.getResources().getColor(ColorRes.editor_selection));
              if (page.redoStack.size() == 0) {
                  page.binding.redoButton.setColorFilter(null);
              }
          }
      }
  }
  /**
   * Shared by resetButton and confirmButton in executeBindings.
   */
  public static class ResetClickListener implements android.view.View.OnClickListener{
      public EditorPage.BitmapCallback value;
      @Override
      public void onClick(android.view.View arg0) {
          // nothing is done on this click beyond requiring a bound page
          if (value == null) {
              throw new NullPointerException();
          }
      }
  }
  /**
   * Passes currentBitmap by reference through the static EditorResultHolder.bitmap field rather
   * than in the Intent, then starts EditorResultHolder.activityClass for a result with request
   * code 101.
   */
  public static class NextClickListener implements android.view.View.OnClickListener{
      public EditorPage.BitmapCallback value;
      @Override
      public void onClick(android.view.View arg0) {
          EditorPage.BitmapCallback callback = value;
          EditorPage page = (EditorPage) callback.activity;
          EditorResultHolder.bitmap = page.currentBitmap;
          page.startActivityForResult(new Intent(callback.context, EditorResultHolder.activityClass), 101);
      }
  }
  /**
   * Back navigation is delegated to the EditorPage's own onBackPressed, which requires
   * value.activity to be an EditorPage.
   */
  public static class BackClickListener implements android.view.View.OnClickListener{
      public EditorPage.BitmapCallback value;
      @Override
      public void onClick(android.view.View arg0) {
          ((EditorPage) value.activity).onBackPressed();
      }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
}
