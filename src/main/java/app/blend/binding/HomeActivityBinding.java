/*
 * Declares the typed view fields and the view-model slot of the home screen's data binding, and
 * leaves the binding logic to a concrete subclass. The constructor takes views the subclass has
 * already located and stores each in a final field, so the views stay fixed for the binding's life
 * and only the view model changes, through setViewModel.
 */
package app.blend.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.zalmera.blendphoto.view.HomeActivity;

public abstract class HomeActivityBinding extends ViewDataBinding {
   /**
    * Not final: it starts null, each setViewModel call replaces it, and the subclass reads it on
    * every rebind.
    */
   public  HomeActivity.ActivityHolder viewModel;
   public final ConstraintLayout layoutHeader;
   public final ConstraintLayout layoutHomeMenu;
   public final ConstraintLayout layoutShare;
   public final ConstraintLayout layoutDeveloper;
   public final ConstraintLayout layoutPrivacy;
   public final ConstraintLayout layoutRate;
   public final ImageView imageView;
   public final ImageView ivBack;
   public final ImageView helpIcon;
   public final ImageView inviteIcon;
   public final ImageView moreIcon;
   public final ImageView policyIcon;
   public final ImageView rateIcon;
   public final TextView titleText;

   /**
    * Parameter names differ from field names (clHeader becomes layoutHeader, llBlend
    * layoutHomeMenu, ivHelp helpIcon, textView titleText), and localFieldCount passes straight to
    * ViewDataBinding.
    */
   public HomeActivityBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout clHeader, ConstraintLayout llBlend, ConstraintLayout llShare, ConstraintLayout llDeveloper, ConstraintLayout llPrivacy, ConstraintLayout llRate,  ImageView imageView,  ImageView ivBack,  ImageView ivHelp,  ImageView ivInvite,  ImageView ivMore,  ImageView ivPolicy,  ImageView ivRate,  TextView textView) {
      super(bindingComponent, root, localFieldCount);
      this.layoutHeader = clHeader;
      this.layoutHomeMenu = llBlend;
      this.layoutShare = llShare;
      this.layoutDeveloper = llDeveloper;
      this.layoutPrivacy = llPrivacy;
      this.layoutRate = llRate;
      this.imageView = imageView;
      this.ivBack = ivBack;
      this.helpIcon = ivHelp;
      this.inviteIcon = ivInvite;
      this.moreIcon = ivMore;
      this.policyIcon = ivPolicy;
      this.rateIcon = ivRate;
      this.titleText = textView;
   }

   public abstract void setViewModel( HomeActivity.ActivityHolder viewModel);
}
