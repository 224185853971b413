/*
 * Binds the home screen, whose only variable is the activity holder that is passed on to the
 * included layout_help binding. Setting the holder marks bit 1 and invalidation marks bit 2.
 * executeBindings hands the holder on when either bit is set and then flushes the included
 * binding. No fields are observed, so nothing else triggers a rebind.
 */
package app.blend.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalmera.blendphoto.R;
import com.zalmera.blendphoto.view.HomeActivity;

/** Binding of activity_home. Slot 0 is the root and slot 1 the included layout_help. */
public class ActivityHomeBinding extends ActivityHomeBindingBase {
   public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(2);
   public final ConstraintLayout rootLayout;
   public long dirtyFlags;

   static {
      sIncludes.setIncludes(0, new String[] {"layout_help"}, new int[] {1}, new int[] {R.layout.layout_help});
   }

   public ActivityHomeBinding(DataBindingComponent bindingComponent, View root) {
      // There are two slots, the root and the include. No views are found by id, so the id map is
      // null.
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, null));
   }

   private ActivityHomeBinding(DataBindingComponent bindingComponent, View view, Object[] objects) {
      // Slot 1 holds the included layout's binding, which the base keeps as hintLayout. Zero
      // fields are observed.
      super(bindingComponent, view, 0, (HomeActivityBinding)objects[1]);
      this.dirtyFlags = -1L;
      this.rootLayout = (ConstraintLayout)objects[0];
      this.rootLayout.setTag(null);
      view.setTag(androidx.databinding.library.R.id.dataBinding, this);
      this.invalidateAll();
   }

   @Override
   public void executeBindings() {
      long dirtyFlags;
      synchronized(this){
         dirtyFlags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }
      // The holder reaches the menu's click listeners through the included binding.
      if ((dirtyFlags & 3L) != 0L) {
         this.hintLayout.setViewModel(this.handler);
      }
      this.hintLayout.executePendingBindings();
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized(this){
         if (this.dirtyFlags != 0L) {
            return true;
         }
      }
      return this.hintLayout.hasPendingBindings();
   }

   @Override
   public void invalidateAll() {
      synchronized(this){
         // Assigning 2 drops a pending bit 1, but 2 & 3 is nonzero, so the holder is still passed
         // on.
         this.dirtyFlags = 2L;
      }
      // The included binding is invalidated too, so it redoes its own bindings on the next pass.
      this.hintLayout.invalidateAll();
      this.requestRebind();
   }

   @Override
   public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   public void setHandler(HomeActivity.ActivityHolder handler) {
      this.handler = handler;
      synchronized(this){
         this.dirtyFlags |= 1L;
      }
      super.requestRebind();
   }
}
