/*
 * Abstract binding for the blend screen layout, holding the header, crop view, crop parent, back
 * button and title views plus the current BlendActivity.ActivityHolder. The views are final and
 * are handed in once by the subclass constructor. blendState changes only through setBlendState,
 * which the subclass implements so that it also schedules a rebind.
 */
package app.blend.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.zalmera.blendphoto.cropper.CropImageView;
import com.zalmera.blendphoto.view.BlendActivity;

public abstract class BlendActivityBinding extends ViewDataBinding{
    public final ConstraintLayout headerLayout;
    public final CropImageView cropImageView;
    public final RelativeLayout cropParentLayout;
    public final ImageView backButton;
    public final TextView titleText;
    /**
     * Read by the subclass when it wires the click listeners; a null holder makes it clear them.
     */
    public BlendActivity.ActivityHolder blendState;

    public abstract void setBlendState(BlendActivity.ActivityHolder activityHolder);

    public BlendActivityBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout headerLayout, CropImageView cropImageView, RelativeLayout cropParentLayout, ImageView backButton, TextView titleText){
        super(bindingComponent, root, localFieldCount);
        this.headerLayout = headerLayout;
        this.cropImageView = cropImageView;
        this.cropParentLayout = cropParentLayout;
        this.backButton = backButton;
        this.titleText = titleText;
    }
}
