package app.blend.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.zalmera.blendphoto.cropper.CropImageView;
import com.zalmera.blendphoto.view.BlendActivity;

/**
 * Base for the blend screen binding. It holds the header, the crop view and its parent, the back
 * button and the title, plus the activity holder that supplies the click handlers.
 */
public abstract class BlendActivityBinding extends ViewDataBinding{
    public final ConstraintLayout headerLayout;
    public final CropImageView cropImageView;
    public final RelativeLayout cropParentLayout;
    public final ImageView backButton;
    public final TextView titleText;
    public BlendActivity.ActivityHolder blendState;

    public abstract void setBlendState(BlendActivity.ActivityHolder activityHolder);

    public BlendActivityBinding(Object obj, View view, int i, ConstraintLayout constraintLayout, CropImageView cropImageView2, RelativeLayout relativeLayout, ImageView imageView, TextView textView){
        super(obj, view, i);
        this.headerLayout = constraintLayout;
        this.cropImageView = cropImageView2;
        this.cropParentLayout = relativeLayout;
        this.backButton = imageView;
        this.titleText = textView;
    }
}
