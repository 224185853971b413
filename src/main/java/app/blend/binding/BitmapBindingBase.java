/*
 * Abstract holder for the thumbnail ImageView and the current Thumbnail item; subclasses implement
 * setItem and the binding step that draws the item into the thumbnail.
 */
package app.blend.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import app.adapter.Thumbnail;

public abstract class BitmapBindingBase extends ViewDataBinding{
    public final ImageView thumbnail;
    public Thumbnail item;

    public abstract void setItem(Thumbnail thumbnail);

    public BitmapBindingBase(Object bindingComponent, View root, int localFieldCount, ImageView thumbnail){
        super(bindingComponent, root, localFieldCount);
        this.thumbnail = thumbnail;
    }
}
