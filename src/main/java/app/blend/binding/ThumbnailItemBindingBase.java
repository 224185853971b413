package app.blend.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.adapter.CategoryItem;

/**
 * Holds the thumbnail image and title views for one category item; subclasses bind item to them
 * through setItem.
 */
public abstract class ThumbnailItemBindingBase extends ViewDataBinding{
    public final ImageView thumbnail;
    public final TextView title;
    public CategoryItem item;

    public abstract void setItem(CategoryItem categoryItem);

    public ThumbnailItemBindingBase(Object obj, View view, int i, ImageView imageView, TextView textView){
        super(obj, view, i);
        this.thumbnail = imageView;
        this.title = textView;
    }
}
