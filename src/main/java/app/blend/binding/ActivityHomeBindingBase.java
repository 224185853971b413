/*
 * Declares the fields the home binding shares: hintLayout is fixed once in the constructor, while
 * handler can change and is set by subclasses through setHandler.
 */
package app.blend.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.zalmera.blendphoto.view.HomeActivity;

/**
 * Base binding of activity_home: the included menu overlay (layout_help) and the holder its click
 * listeners use.
 */
public abstract class ActivityHomeBindingBase extends ViewDataBinding {
   public HomeActivity.ActivityHolder handler;
   public final HomeActivityBinding hintLayout;

   /**
    * Takes the included binding that the subclass has already mapped.
    */
   public ActivityHomeBindingBase(Object bindingComponent, View root, int localFieldCount, HomeActivityBinding hintLayout) {
      super(bindingComponent, root, localFieldCount);
      this.hintLayout = hintLayout;
   }

   /** Setting the holder schedules a rebind that hands it to the included menu. */
   public abstract void setHandler(HomeActivity.ActivityHolder handler);
}
