/*
 * Declares the save screen's views as final fields that the constructor fills once, plus two
 * variables, activity and viewModel, that subclasses assign through the abstract setters. The
 * constructor passes bindingComponent, root and localFieldCount to the data-binding base and
 * stores each view argument in the field of the same name. A subclass must pass the views in the
 * parameter order shown, since each one is stored by position.
 */
package app.blend.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.save.ImageOptions;
import com.zalmera.blendphoto.view.SaveActivity;

/**
 * Holds the views of the save screen; subclasses bind the activity's click handlers and the view
 * model's image to them.
 */
public abstract class SaveActivityBindingBase extends ViewDataBinding{
    public final ConstraintLayout clHeader;
    public final ConstraintLayout clSaveShare;
    public final ConstraintLayout constraintLayout;
    public final ConstraintLayout footerLayout;
    public final ImageView saveButton;
    public final ImageView exportButton;
    public final ImageView previewImage;
    public final ImageView backButton;
    public final ImageView hairColorIcon;
    public final ImageView homeButton;
    public final ImageView emojiBackgroundIcon;
    public final ImageView rateButton;
    public final ImageView autoBlurIcon;
    public final ImageView stickerMakerIcon;
    public final TextView hairColorText;
    public final TextView emojiBackgroundText;
    public final TextView tvTitle;
    public final TextView autoBlurText;
    public final TextView stickerMakerText;
    /**
     * These two variables stay null until the matching setter runs in a subclass.
     */
    public SaveActivity.SaveActivityRef activity;
    public ImageOptions viewModel;

    public abstract void setActivity(SaveActivity.SaveActivityRef saveActivityRef);

    public abstract void setViewModel(ImageOptions imageOptions);

    /**
     * Nineteen views are stored: four constraint layouts, ten image views and five text views.
     * Each is kept as given, and none is checked for null here.
     */
    public SaveActivityBindingBase(Object bindingComponent, View root, int localFieldCount, ConstraintLayout clHeader, ConstraintLayout clSaveShare,
                           ConstraintLayout constraintLayout, ConstraintLayout footerLayout, ImageView saveButton,
                           ImageView exportButton, ImageView previewImage, ImageView backButton,
                           ImageView hairColorIcon, ImageView homeButton, ImageView emojiBackgroundIcon,
                           ImageView rateButton, ImageView autoBlurIcon, ImageView stickerMakerIcon,
                           TextView hairColorText, TextView emojiBackgroundText, TextView tvTitle,
                           TextView autoBlurText, TextView stickerMakerText){
        // localFieldCount tells the data-binding base how many observable variables this binding
        // may register.
        super(bindingComponent, root, localFieldCount);
        this.clHeader = clHeader;
        this.clSaveShare = clSaveShare;
        this.constraintLayout = constraintLayout;
        this.footerLayout = footerLayout;
        this.saveButton = saveButton;
        this.exportButton = exportButton;
        this.previewImage = previewImage;
        this.backButton = backButton;
        this.hairColorIcon = hairColorIcon;
        this.homeButton = homeButton;
        this.emojiBackgroundIcon = emojiBackgroundIcon;
        this.rateButton = rateButton;
        this.autoBlurIcon = autoBlurIcon;
        this.stickerMakerIcon = stickerMakerIcon;
        this.hairColorText = hairColorText;
        this.emojiBackgroundText = emojiBackgroundText;
        this.tvTitle = tvTitle;
        this.autoBlurText = autoBlurText;
        this.stickerMakerText = stickerMakerText;
    }
}
