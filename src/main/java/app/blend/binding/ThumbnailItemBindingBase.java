/*
 * Abstract holder for the thumbnail ImageView, the title TextView and the current CategoryItem.
 * The subclass constructor supplies both views once, and setItem, implemented by the subclass,
 * replaces the item and schedules a rebind.
 */
package app.blend.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.adapter.CategoryItem;

public abstract class ThumbnailItemBindingBase extends ViewDataBinding{
    public final ImageView thumbnail;
    public final TextView title;
    public CategoryItem item;

    public abstract void setItem(CategoryItem categoryItem);

    public ThumbnailItemBindingBase(Object bindingComponent, View root, int localFieldCount, ImageView thumbnail, TextView title){
        super(bindingComponent, root, localFieldCount);
        this.thumbnail = thumbnail;
        this.title = title;
    }
}
