/*
 * Shows a BlendMode's mode name and colour in one TextView. setItem registers the mode for change
 * events as local field 0, sets dirty bit 1 and requests a rebind. onFieldChange turns change
 * events into dirty bits, and executeBindings clears the bits and updates only the text, only the
 * colour, or both.
 */
package app.blend.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.adapter.BlendMode;

public class LabelBinding extends LabelBindingBase{
    public long dirtyFlags = -1L;
    public final ConstraintLayout rootLayout;

    @Override
    public void invalidateAll() {
        synchronized (this){
            // Bit 4 is the full-rebind bit; it sits inside both the text mask 5 and the colour
            // mask 7.
            this.dirtyFlags=4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this){
            if (this.dirtyFlags != 0){
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object observed, int fieldId) {
        // Only local field 0, the BlendMode, is registered. fieldId 0 marks the whole item dirty
        // with bit 1, and fieldId 19 sets bit 2, which only the colour mask includes. Any other id
        // returns false, so no rebind is scheduled.
        if (localFieldId != 0){
            return false;
        }
        if (fieldId == 0){
            synchronized (this){
                this.dirtyFlags |=1;
            }
            return true;
        } else if (fieldId != 19){
            return false;
        } else {
            synchronized (this){
                this.dirtyFlags |=2;
            }
            return true;
        }
    }

    @Override
    public void executeBindings() {
        long dirty;
        BlendMode item;
        String  modeName;
        int color;
        synchronized (this){
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        item = this.item;
        long colorDirty = dirty & 7;
        modeName = null;
        color = 0;
        if (colorDirty!=0){
            // A null item yields colour 0, the fully transparent colour int.
            color = item!=null? item.color : 0;
            // Example: a fieldId 19 event leaves dirty = 2. 2 & 7 is nonzero, so the colour is
            // refreshed, but 2 & 5 is zero, so the text is left alone.
            if ((dirty & 5)!=0){
                if (item!=null){
                    modeName = item.modeName;
                }


            }
        }
        if ((dirty & 5)!=0){
            this.label.setText(modeName);
        }
        if ((dirty & 7)!=0){
            this.label.setTextColor(color);
        }

    }

    @Override
    public void setItem(BlendMode blendMode) {
        // updateRegistration drops the listener on the previous BlendMode and listens to the new
        // one, so only the bound item drives onFieldChange.
        updateRegistration(0, blendMode);
        this.item = blendMode;
        synchronized (this){
            this.dirtyFlags |=1;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    private LabelBinding(DataBindingComponent bindingComponent, View view, Object[] objArr){
        super(bindingComponent, view, 1, (TextView)objArr[1]);
        this.rootLayout = (ConstraintLayout)objArr[0];
        this.rootLayout.setTag(null);
        this.label.setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }
    public LabelBinding(DataBindingComponent bindingComponent, View view){
        // Two slots: 0 is the root layout and 1 is the label.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 2, null, null));
    }



}
