/*
 * Binds a CategoryItem to a thumbnail image and to a title's text and colour. The item is observed
 * as local field 0, and onFieldChange maps each change event to its own dirty bit so that
 * executeBindings updates only the affected view property. setItem sets bit 1 and invalidateAll
 * sets bit 16, and either one refreshes everything.
 */
package app.blend.binding;

import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.adapter.CategoryItem;

public class ThumbnailItemBinding extends ThumbnailItemBindingBase{
    public long dirtyFlags=-1L;
    public final ConstraintLayout rootLayout;

    @Override
    public void invalidateAll() {
        synchronized (this){
            // 16 is the full-rebind bit, included in each of the masks 19, 21 and 25.
            this.dirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this){
            if (this.dirtyFlags!= 0){
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object observed, int fieldId) {
        // Only local field 0, the CategoryItem, is registered, so other ids are ignored.
        if (localFieldId != 0){
            return false;
        }
        // fieldId 0 sets bit 1 for the whole item, 5 sets bit 2 for the image, 6 sets bit 4 for
        // the name, and 19 sets bit 8 for the colour. Any other id returns false and schedules
        // nothing.
        if (fieldId == 0){
            synchronized (this){
                this.dirtyFlags |=1;
            }
            return true;
        } else if (fieldId == 5){
            synchronized (this){
                this.dirtyFlags |=2;
            }
            return true;
        } else if (fieldId == 6){
            synchronized (this){
                this.dirtyFlags |=4;
            }
            return true;
        } else if (fieldId != 19){
            return false;
        } else {
            synchronized (this){
                this.dirtyFlags |=8;
            }
            return true;
        }
    }

    @Override
    public void executeBindings() {
        long dirty;
        String str;
        int color;
        BitmapDrawable drawable;
        synchronized (this){
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CategoryItem item = this.item;
        // bit 0 = whole item, bits 1-3 = single properties, bit 4 = full rebind
        long itemDirty = dirty & 31;
        String str2 = null;
        if (itemDirty!=0){
            // Each mask joins the item bit 1 and the full-rebind bit 16 with one property bit: 21
            // adds 4 for the name, 25 adds 8 for the colour, and 19 adds 2 for the image. Example:
            // a fieldId 6 event gives dirty = 4, and only 4 & 21 is nonzero, so just the title
            // text changes.
            if ((dirty & 21)!=0 && item != null){
                str2 = item.name;
            }
            if ((dirty & 25)!=0 && item != null){
                color = item.color;
            } else {
                color = 0;
            }
            // The image resource is decoded afresh on each image rebind; a null item yields a null
            // drawable, which clears the thumbnail.
            if ((dirty & 19)!=0 && item!=null){
                drawable = new BitmapDrawable(item.context.getResources(),
                        BitmapFactory.decodeResource(item.context.getResources(), item.imageResId));
            } else {
                drawable = null;
            }
            str = str2;
        } else {
            // With dirty = 0 no check below passes, so these defaults are never applied to the
            // views.
            drawable = null;
            str = null;
            color = 0;
        }
        if ((dirty & 19)!=0){
            this.thumbnail.setImageDrawable(drawable);
        }
        if ((dirty & 21)!=0){
            this.title.setText(str);
        }
        if ((dirty & 25)!=0){
            this.title.setTextColor(color);
        }
    }

    @Override
    public void setItem(CategoryItem categoryItem) {
        // Registers the new item as local field 0 and drops the previous one, so a replaced item
        // no longer triggers onFieldChange.
        updateRegistration(0,categoryItem);
        this.item = categoryItem;
        synchronized (this){
            this.dirtyFlags |=1;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    private ThumbnailItemBinding(DataBindingComponent bindingComponent, View view, Object[] objArr){
        super(bindingComponent, view, 1,
                (ImageView) objArr[1],
                (TextView) objArr[2]);
        this.thumbnail.setTag(null);
        this.rootLayout = (ConstraintLayout) objArr[0];
        this.rootLayout.setTag(null);
        this.title.setTag(null);

        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }
    public ThumbnailItemBinding(DataBindingComponent bindingComponent, View view){
        // Three slots: 0 is the root, 1 the thumbnail and 2 the title.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 3, null, null));
    }

}
