/*
 * Holds the filter tool layout's views and the FilterTool.FilterToolState to be bound. The
 * constructor stores each view, already looked up, in a final field, and an implementation
 * supplies setPage to store the state in mPage and schedule a rebind.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import app.photo.editor.feature.filter.FilterTool;

public abstract class FilterToolBinding extends androidx.databinding.ViewDataBinding {
  /**
   * Views are assigned by position, and many share a type: three ConstraintLayouts (rootLayout,
   * layoutEditor, toolSeekLayout), four ImageViews and three TextViews. Passing two arguments of
   * the same type in swapped order compiles but binds the wrong views.
   */
  public FilterToolBinding(Object _bindingComponent, View _root, int _localFieldCount
    , androidx.constraintlayout.widget.ConstraintLayout rootLayout
    , androidx.constraintlayout.widget.ConstraintLayout layoutEditor
    , ImageView close
    , ImageView confirm
    , ImageView leftIcon
    , ImageView rightIcon
    , android.widget.RelativeLayout seekBoxLayout
    , androidx.recyclerview.widget.RecyclerView filterOptions
    , android.widget.SeekBar toolSeek
    , androidx.constraintlayout.widget.ConstraintLayout toolSeekLayout
    , android.widget.TextView toolSeekName
    , android.widget.TextView toolSeekSize
    , android.widget.TextView tvParam
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.layoutEditor = layoutEditor;
    this.close = close;
    this.confirm = confirm;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.seekBoxLayout = seekBoxLayout;
    this.filterOptions = filterOptions;
    this.toolSeek = toolSeek;
    this.toolSeekLayout = toolSeekLayout;
    this.toolSeekName = toolSeekName;
    this.toolSeekSize = toolSeekSize;
    this.tvParam = tvParam;
  }
  // views
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
  public final androidx.constraintlayout.widget.ConstraintLayout layoutEditor;
  public final ImageView close;
  public final ImageView confirm;
  public final ImageView leftIcon;
  public final ImageView rightIcon;
  public final android.widget.RelativeLayout seekBoxLayout;
  public final androidx.recyclerview.widget.RecyclerView filterOptions;
  /**
   * Together with toolSeekName and toolSeekSize, these views make up the seek control inside
   * toolSeekLayout.
   */
  public final android.widget.SeekBar toolSeek;
  public final androidx.constraintlayout.widget.ConstraintLayout toolSeekLayout;
  public final android.widget.TextView toolSeekName;
  public final android.widget.TextView toolSeekSize;
  public final android.widget.TextView tvParam;
  // variables
  public FilterTool.FilterToolState mPage;
  /**
   * Implementations are expected to keep the state in mPage. Accepts null.
   */
  public abstract void setPage(@Nullable FilterTool.FilterToolState page);
}
