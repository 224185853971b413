/*
 * Binds one Thumbnail to an ImageView inside a ConstraintLayout root and shows the item's bitmap.
 * setItem stores the item, sets dirty bit 1 and asks for a rebind, while invalidateAll sets bit 2.
 * executeBindings later takes and clears the bits under the lock; if either bit is set, it wraps
 * item.bitmap in a BitmapDrawable for the thumbnail view. The item is not observed, so only
 * setItem or invalidateAll cause a redraw.
 */
package app.blend.binding;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.adapter.Thumbnail;

public class BitmapBinding extends BitmapBindingBase{
    /**
     * Starts at -1 so every bit reads as dirty until the constructor's invalidateAll replaces it
     * with 2.
     */
    public long dirtyFlags = -1L;
    public final ConstraintLayout rootLayout;

    @Override
    public void invalidateAll() {
        synchronized (this){
            this.dirtyFlags=2;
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
        // No local fields are registered, so no change event can mark anything dirty here.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirty;
        Thumbnail item;
        BitmapDrawable drawable = null;
        synchronized (this){
            // The bits are copied and cleared in one locked step, so a setItem that lands during
            // the bind keeps its bit for the next pass instead of losing it.
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        item = this.item;
        // Mask 3 covers bit 1 from setItem and bit 2 from invalidateAll. With a null item the
        // drawable stays null, so the image is cleared rather than left stale.
        if ((dirty & 3)!=0 && item!=null){
            drawable = new BitmapDrawable(item.context.getResources(), item.bitmap);
        }
        if ((dirty & 3)!=0){
            this.thumbnail.setImageDrawable(drawable);
        }

    }

    @Override
    public void setItem(Thumbnail thumbnail) {
        // The item is stored before the dirty bit is set, so a rebind that sees bit 1 also sees
        // the new item.
        this.item = thumbnail;
        synchronized (this){
            this.dirtyFlags |=1;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    private BitmapBinding(DataBindingComponent bindingComponent, View view, Object[] objArr){
        super(bindingComponent, view, 0, (ImageView) objArr[1]);
        this.thumbnail.setTag(null);
        this.rootLayout = (ConstraintLayout)objArr[0];
        this.rootLayout.setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }
    public BitmapBinding(DataBindingComponent bindingComponent, View view){
        // mapBindings fills two slots: 0 is the root layout and 1 is the thumbnail ImageView.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 2, null, null));
    }
}
