/*
 * Abstract holder for the label TextView and the current BlendMode; subclasses implement setItem
 * to store the mode and bind its name and colour to the label.
 */
package app.blend.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.adapter.BlendMode;

public abstract class LabelBindingBase extends ViewDataBinding{
    public final TextView label;
    public BlendMode item;

    public abstract void setItem(BlendMode blendMode);

    public LabelBindingBase(Object bindingComponent, View root, int localFieldCount, TextView label){
        super(bindingComponent, root, localFieldCount);
        this.label = label;
    }
}
