/*
 * Declares the editor screen's view handles and the page callback that an implementation binds.
 * The constructor receives every view already looked up and stores each in a final field, so the
 * set of views is fixed once the binding exists. setPage is left abstract; the implementation
 * stores the callback in mPage and schedules the rebind that attaches the button listeners.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.zalmera.editor.EditorPage;

public abstract class EditorPageBinding extends androidx.databinding.ViewDataBinding {
  /**
   * Callback last passed to setPage. It stays null until then, and executeBindings in the
   * implementation creates click listeners only while it is non-null.
   */
  public EditorPage.BitmapCallback mPage;
  /**
   * Stores the views in the order the parameters are given. Several parameters share a type (four
   * ImageViews, two Buttons, two ConstraintLayouts), so swapping two of them still compiles but
   * binds the wrong view.
   */
  public EditorPageBinding(java.lang.Object bindingComponent, View root, int localFieldCount
    , com.google.android.gms.ads.AdView adView
    , android.widget.Button resetButton
    , androidx.constraintlayout.widget.ConstraintLayout footerLayout
    , androidx.recyclerview.widget.RecyclerView gridRecycler
    , androidx.constraintlayout.widget.ConstraintLayout headerLayout
    , ImageView confirmButton
    , ImageView backButton
    , android.widget.Button nextButton
        , ImageView redoButton
        , ImageView undoButton
        , ImageView previewImage
    , android.widget.FrameLayout toolContainer
  ) {
    super(bindingComponent, root, localFieldCount);
    this.adView = adView;
    this.resetButton = resetButton;
    this.footerLayout = footerLayout;
    this.gridRecycler = gridRecycler;
    this.headerLayout = headerLayout;
    this.confirmButton = confirmButton;
    this.backButton = backButton;
    this.nextButton = nextButton;
    this.redoButton = redoButton;
    this.undoButton = undoButton;
    this.previewImage = previewImage;
    this.toolContainer = toolContainer;
  }
  public final com.google.android.gms.ads.AdView adView;
  public final android.widget.Button resetButton;
  public  final androidx.constraintlayout.widget.ConstraintLayout footerLayout;
  public  final androidx.constraintlayout.widget.ConstraintLayout headerLayout;
  public final ImageView confirmButton;
  public final ImageView backButton;
  public  final android.widget.Button nextButton;
  public final ImageView redoButton;
  public final ImageView undoButton;
  public final ImageView previewImage;
  public final android.widget.FrameLayout toolContainer;
  public  final androidx.recyclerview.widget.RecyclerView gridRecycler;
  /**
   * Implementations store the callback and request a rebind. Passing null makes the next
   * executeBindings remove the button listeners.
   */
  public abstract void setPage(@Nullable EditorPage.BitmapCallback page);
}
