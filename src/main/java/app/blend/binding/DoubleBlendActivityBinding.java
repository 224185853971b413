/*
 * Abstract binding for the double-blend screen. It holds header, crop view, crop parent, back
 * button and title views like the single blend binding, but its state is a
 * DoubleBlendActivity.ActivityHolder. The constructor stores each view once, and subclasses
 * implement setBlendState to store the holder.
 */
package app.blend.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.zalmera.blendphoto.cropper.CropImageView;
import com.zalmera.blendphoto.view.DoubleBlendActivity;

public abstract class DoubleBlendActivityBinding extends ViewDataBinding{
    public final ConstraintLayout headerLayout;
    public final CropImageView cropImageView;
    public final RelativeLayout cropParentLayout;
    public final ImageView backButton;
    public final TextView titleText;
    /**
     * Not final, unlike the views, so a new holder can replace it after construction through
     * setBlendState.
     */
    public DoubleBlendActivity.ActivityHolder blendState;

    public abstract void setBlendState(DoubleBlendActivity.ActivityHolder activityHolder);

    public DoubleBlendActivityBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout headerLayout, CropImageView cropImageView, RelativeLayout cropParentLayout, ImageView backButton, TextView titleText){
        super(bindingComponent, root, localFieldCount);
        this.headerLayout = headerLayout;
        this.cropImageView = cropImageView;
        this.cropParentLayout = cropParentLayout;
        this.backButton = backButton;
        this.titleText = titleText;
    }
}
