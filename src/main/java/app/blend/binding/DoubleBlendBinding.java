/*
 * Declares the abstract binding for the double-blend screen. It holds final references to the
 * screen's layouts, the blend canvas, tool buttons with their labels, recyclers, seek bars with
 * their value labels, and the binding of an included crop layout. A concrete subclass resolves the
 * views and passes them to the constructor. The constructor stores them and links the included
 * binding back to this one. The only mutable state is the presenter, which subclasses wire into
 * click handlers through setPresenter.
 */
package app.blend.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zalmera.blendphoto.custom.DoubleBlendView;
import com.zalmera.blendphoto.view.DoubleBlendActivity;

/**
 * Extends ViewDataBinding, so the root view, rebinding and dirty tracking come from the data
 * binding library; this class only adds typed view fields.
 */
public abstract class DoubleBlendBinding extends ViewDataBinding {

    public final ImageView backButton;

    public final RecyclerView blendRecycler;

    /**
     * Custom canvas whose stroke paint the brush and eraser click handlers in the subclass
     * reconfigure.
     */
    public final DoubleBlendView blendView;

    public final ConstraintLayout blendOptionsLayout;

    public final ImageView brushButton;

    public final TextView brushTextView;

    public final ImageView eraserButton;

    public final TextView eraserTextView;

    public final TextView eraseSizePercentageTextView;

    public final ConstraintLayout eraseOptionLayout;

    public final ConstraintLayout featureLayout;

    public final ConstraintLayout headerLayout;

    public final ImageView nullButton;

    public final RecyclerView modeRecycler;

    public final ConstraintLayout opacityLayout;

    public final TextView opacityTextView;

    public final ConstraintLayout parentLayout;

    public final ImageView placeholderButton;

    public final ConstraintLayout backgroundOpacityLayout;

    public final TextView backgroundTextView;

    public final TextView backProgressTextView;

    public final ImageView saveButton;

    public final SeekBar backOpacitySeekBar;

    public final SeekBar eraseSizeSeekBar;

    public final SeekBar frontOpacitySeekBar;

    public final ImageView selectImageButton;

    public final TextView frontProgressTextView;

    /**
     * Binding of the included crop layout; the subclass invalidates, checks and executes it
     * together with this binding.
     */
    public final DoubleBlendActivityBinding cropBinding;

    public final ImageView zoomOutButton;

    public final RecyclerView subcategoryRecycler;

    public final TextView sizeTextView;

    public final ConstraintLayout toolEraserLayout;

    // variables
    public DoubleBlendActivity.ActivityHolder presenter;

    /**
     * Parameters are grouped by view type, not in field order, so a caller must pass each view in
     * exactly this position; two views of the same type passed in swapped positions still compile
     * and end up in the wrong fields.
     */
    public DoubleBlendBinding(Object bindingComponent , View root , int localFieldCount , ConstraintLayout backgroundOpacityLayout , ConstraintLayout blendOptionsLayout , ConstraintLayout eraseOptionLayout , ConstraintLayout featureLayout , ConstraintLayout headerLayout , ConstraintLayout opacityLayout , ConstraintLayout parentLayout , ConstraintLayout toolEraserLayout , DoubleBlendView blendView , ImageView selectImageButton , ImageView brushButton , ImageView eraserButton , ImageView backButton , ImageView zoomOutButton , ImageView nullButton , ImageView saveButton , ImageView placeholderButton , DoubleBlendActivityBinding cropBinding , RecyclerView blendRecycler , RecyclerView modeRecycler , RecyclerView subcategoryRecycler , SeekBar backOpacitySeekBar , SeekBar eraseSizeSeekBar , SeekBar frontOpacitySeekBar , TextView backgroundTextView , TextView brushTextView , TextView eraseSizePercentageTextView , TextView eraserTextView , TextView opacityTextView , TextView backProgressTextView , TextView frontProgressTextView , TextView sizeTextView) {
        // localFieldCount tells the base class how many observable fields it tracks; the subclass
        // passes 1.
        super(bindingComponent, root, localFieldCount);
        this.backButton = backButton;
        this.blendRecycler = blendRecycler;
        this.blendView = blendView;
        this.blendOptionsLayout = blendOptionsLayout;
        this.brushButton = brushButton;
        this.brushTextView = brushTextView;
        this.eraserButton = eraserButton;
        this.eraserTextView = eraserTextView;
        this.eraseSizePercentageTextView = eraseSizePercentageTextView;
        this.eraseOptionLayout = eraseOptionLayout;
        this.featureLayout = featureLayout;
        this.headerLayout = headerLayout;
        this.nullButton = nullButton;
        this.modeRecycler = modeRecycler;
        this.opacityLayout = opacityLayout;
        this.opacityTextView = opacityTextView;
        this.parentLayout = parentLayout;
        this.placeholderButton = placeholderButton;
        this.backgroundOpacityLayout = backgroundOpacityLayout;
        this.backgroundTextView = backgroundTextView;
        this.backProgressTextView = backProgressTextView;
        this.saveButton = saveButton;
        this.backOpacitySeekBar = backOpacitySeekBar;
        this.eraseSizeSeekBar = eraseSizeSeekBar;
        this.frontOpacitySeekBar = frontOpacitySeekBar;
        this.selectImageButton = selectImageButton;
        this.frontProgressTextView = frontProgressTextView;
        this.cropBinding = cropBinding;
        // the included crop layout is contained in this binding
        if (cropBinding != null) {
            // Runs only when a crop binding is supplied; a null include leaves cropBinding null
            // instead of failing here.
            cropBinding.mContainingBinding = this;
        }
        this.zoomOutButton = zoomOutButton;
        this.subcategoryRecycler = subcategoryRecycler;
        this.sizeTextView = sizeTextView;
        this.toolEraserLayout = toolEraserLayout;
    }

    /**
     * Implementations store the presenter and schedule a rebind; the click handlers get their
     * holder from it, so they have no target until it is set.
     */
    public abstract void setPresenter(DoubleBlendActivity.ActivityHolder presenter);
}
