/*
 * Holds the vignette tool layout's views and the VignetteTool.VignetteState to be bound. The
 * constructor stores each view, already looked up, in a final field. The inner and outer seek
 * controls each have a layout, a SeekBar, a name label and a size label, and setPage is left
 * abstract for the implementation that attaches the confirm and cancel listeners.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import app.photo.editor.feature.vignette.VignetteTool;

public abstract class VignetteToolBinding extends androidx.databinding.ViewDataBinding {
  /**
   * Views are assigned by position, and many share a type: five TextViews, three
   * ConstraintLayouts, two SeekBars and two ImageViews. Swapping two arguments of the same type,
   * such as the inner and outer SeekBars, compiles but binds the wrong view.
   */
  public VignetteToolBinding(Object _bindingComponent, View _root, int _localFieldCount
    , androidx.constraintlayout.widget.ConstraintLayout clSeekLayoutInner
    , androidx.constraintlayout.widget.ConstraintLayout clSeekLayoutOuter
    , androidx.constraintlayout.widget.ConstraintLayout editorToolFooter
    , ImageView confirmButton
    , ImageView cancelButton
    , android.widget.RelativeLayout rlParent
    , android.widget.SeekBar seekBarAdjustInner
    , android.widget.SeekBar seekBarAdjustOuter
    , android.widget.TextView tvSeekNameInner
    , android.widget.TextView tvSeekNameOuter
    , android.widget.TextView tvSeekSizeInner
    , android.widget.TextView tvSeekSizeOuter
    , android.widget.TextView titleText
    , com.zalmera.editor.tools.vignette.view.VignetteView vignetteView
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clSeekLayoutInner = clSeekLayoutInner;
    this.clSeekLayoutOuter = clSeekLayoutOuter;
    this.editorToolFooter = editorToolFooter;
    this.confirmButton = confirmButton;
    this.cancelButton = cancelButton;
    this.rlParent = rlParent;
    this.seekBarAdjustInner = seekBarAdjustInner;
    this.seekBarAdjustOuter = seekBarAdjustOuter;
    this.tvSeekNameInner = tvSeekNameInner;
    this.tvSeekNameOuter = tvSeekNameOuter;
    this.tvSeekSizeInner = tvSeekSizeInner;
    this.tvSeekSizeOuter = tvSeekSizeOuter;
    this.titleText = titleText;
    this.vignetteView = vignetteView;
  }
  // views
  public final androidx.constraintlayout.widget.ConstraintLayout clSeekLayoutInner;
  public final androidx.constraintlayout.widget.ConstraintLayout clSeekLayoutOuter;
  public final androidx.constraintlayout.widget.ConstraintLayout editorToolFooter;
  public final ImageView confirmButton;
  public final ImageView cancelButton;
  public final android.widget.RelativeLayout rlParent;
  /**
   * The inner and outer SeekBars are separate controls; each has its own name label and size
   * label.
   */
  public final android.widget.SeekBar seekBarAdjustInner;
  public final android.widget.SeekBar seekBarAdjustOuter;
  public final android.widget.TextView tvSeekNameInner;
  public final android.widget.TextView tvSeekNameOuter;
  public final android.widget.TextView tvSeekSizeInner;
  public final android.widget.TextView tvSeekSizeOuter;
  public final android.widget.TextView titleText;
  public final com.zalmera.editor.tools.vignette.view.VignetteView vignetteView;
  // variables
  public VignetteTool.VignetteState mPage;
  /**
   * Implementations store the state in mPage and request a rebind. With null, the next pass
   * removes the confirm and cancel listeners.
   */
  public abstract void setPage(@Nullable VignetteTool.VignetteState page);
}
