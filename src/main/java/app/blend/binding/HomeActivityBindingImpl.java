/*
 * Connects the home screen layout to a HomeActivity.ActivityHolder so that taps on its menu rows
 * and back icon act on the holder's activity. The constructor locates views with mapBindings into
 * a slot array and hands them to the superclass. setViewModel and invalidateAll set bits in
 * dirtyFlags and request a rebind, and executeBindings later reads and clears those bits under a
 * lock. On a rebind the six listeners are created once, kept in fields, pointed at the current
 * holder and attached. They open store pages or the privacy page, send a text, start the blend
 * screen or hide the hint layout.
 */
package app.blend.binding;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.SparseIntArray;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalmera.blendphoto.R;
import com.zalmera.blendphoto.view.HomeActivity;

public class HomeActivityBindingImpl extends HomeActivityBinding {
   /**
    * Maps layout ids to slots 7 to 14 of the array mapBindings fills. The root and the six click
    * targets use slots 0 to 6 and are not listed here.
    */
   public static final SparseIntArray VIEW_INDEXES = new SparseIntArray();
   public HomeActivityBindingImpl.HomeMenuClickListener homeMenuListener;
   public HomeActivityBindingImpl.PrivacyPolicyClickListener privacyListener;
   public HomeActivityBindingImpl.DeveloperClickListener developerListener;
   public HomeActivityBindingImpl.RateClickListener rateListener;
   public HomeActivityBindingImpl.ShareClickListener shareListener;
   public HomeActivityBindingImpl.HideHintClickListener hideListener;
   public final ConstraintLayout rootLayout;
   /**
    * Value 1 marks a new view model and value 2 a full invalidation, and executeBindings acts when
    * either is set. Read and written only inside synchronized(this).
    */
   public long dirtyFlags;

   static {
      VIEW_INDEXES.put(R.id.cl_header, 7);
      VIEW_INDEXES.put(R.id.iv_help, 8);
      VIEW_INDEXES.put(R.id.iv_rate, 9);
      VIEW_INDEXES.put(R.id.iv_invite, 10);
      VIEW_INDEXES.put(R.id.iv_policy, 11);
      VIEW_INDEXES.put(R.id.iv_more, 12);
      VIEW_INDEXES.put(R.id.imageView, 13);
      VIEW_INDEXES.put(R.id.textView, 14);
   }

   public HomeActivityBindingImpl(DataBindingComponent bindingComponent, View root) {
      // 15 is the slot count: the root at 0, the six click targets at 1 to 6 and the eight indexed
      // views at 7 to 14.
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, null, VIEW_INDEXES));
   }

   private HomeActivityBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objects) {
      // Slot order differs from parameter order: 1 is the back icon; 2 home menu, 3 rate, 4 share,
      // 5 privacy and 6 developer rows; 8 help, 9 rate, 10 invite, 11 policy and 12 more icons.
      super(bindingComponent, view, 0, (ConstraintLayout)objects[7], (ConstraintLayout)objects[2], (ConstraintLayout)objects[4], (ConstraintLayout)objects[6], (ConstraintLayout)objects[5], (ConstraintLayout)objects[3], (ImageView)objects[13], (ImageView)objects[1], (ImageView)objects[8], (ImageView)objects[10], (ImageView)objects[12], (ImageView)objects[11], (ImageView)objects[9], (TextView)objects[14]);
      // All bits set; invalidateAll below overwrites this with 2, which still passes the mask of
      // 3.
      this.dirtyFlags = -1L;
      // These tags were only needed for lookup during mapBindings, so they are cleared once the
      // views are found.
      this.layoutHomeMenu.setTag(null);
      this.layoutShare.setTag(null);
      this.layoutDeveloper.setTag(null);
      this.layoutPrivacy.setTag(null);
      this.layoutRate.setTag(null);
      this.ivBack.setTag(null);
      this.rootLayout = (ConstraintLayout)objects[0];
      this.rootLayout.setTag(null);
      // Stores this binding on the root under the library's dataBinding id, where the library
      // looks up the binding for a view.
      view.setTag(androidx.databinding.library.R.id.dataBinding, this);
      // Schedules the first pass, which with no view model yet sets every click listener to null.
      this.invalidateAll();
   }

   @Override
   public void executeBindings() {
      long dirtyFlags;
      // Reading and clearing under the same lock as setViewModel and invalidateAll means a change
      // made during this pass sets fresh bits for another pass and is not lost.
      synchronized(this){
         dirtyFlags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

       HomeActivity.ActivityHolder viewModel = this.viewModel;
      // Nonzero if either bit is pending, e.g. after setViewModel alone, 1 & 3 = 1.
      long dirtyFlagsl = dirtyFlags & 3L;
      HomeActivityBindingImpl.DeveloperClickListener developer = null;
      HomeActivityBindingImpl.ShareClickListener share = null;
      HomeActivityBindingImpl.RateClickListener rate = null;
      HomeActivityBindingImpl.PrivacyPolicyClickListener privacy = null;
      HomeActivityBindingImpl.HomeMenuClickListener homeMenu = null;
      HomeActivityBindingImpl.HideHintClickListener hide = null;
      // Each listener is created once per binding and then reused; only its viewModel is
      // reassigned, so a listener already attached to a view sees the new holder.
      if (dirtyFlagsl != 0L && viewModel != null) {
         homeMenu = this.homeMenuListener;
         if (homeMenu == null) {
            homeMenu = new HomeActivityBindingImpl.HomeMenuClickListener();
            this.homeMenuListener = homeMenu;
         }

         homeMenu.viewModel = viewModel;
         privacy = this.privacyListener;
         if (privacy == null) {
            privacy = new HomeActivityBindingImpl.PrivacyPolicyClickListener();
            this.privacyListener = privacy;
         }

         privacy.viewModel = viewModel;
         developer = this.developerListener;
         if (developer == null) {
            developer = new HomeActivityBindingImpl.DeveloperClickListener();
            this.developerListener = developer;
         }

         developer.viewModel = viewModel;
         rate = this.rateListener;
         if (rate == null) {
            rate = new HomeActivityBindingImpl.RateClickListener();
            this.rateListener = rate;
         }

         rate.viewModel = viewModel;
         share = this.shareListener;
         if (share == null) {
            share = new HomeActivityBindingImpl.ShareClickListener();
            this.shareListener = share;
         }

         share.viewModel = viewModel;
         hide = this.hideListener;
         if (hide == null) {
            hide = new HomeActivityBindingImpl.HideHintClickListener();
            this.hideListener = hide;
         }

         hide.viewModel = viewModel;
      }

      // This also runs when viewModel is null; then all six locals are still null and every click
      // listener is removed.
      if (dirtyFlagsl != 0L) {
         this.layoutHomeMenu.setOnClickListener(homeMenu);
         this.layoutShare.setOnClickListener(share);
         this.layoutDeveloper.setOnClickListener(developer);
         this.layoutPrivacy.setOnClickListener(privacy);
         this.layoutRate.setOnClickListener(rate);
         this.ivBack.setOnClickListener(hide);
      }

   }

   @Override
   public boolean hasPendingBindings() {
      synchronized(this){
      // Stays true until executeBindings consumes the bits.
      if (this.dirtyFlags != 0L) {
         return true;
      } else {
         return false;
      }
   }
   }

   @Override
   public void invalidateAll() {
      synchronized(this){
      // Assigns rather than ORs, so a pending 1 is replaced; both bits take the same path in
      // executeBindings.
      this.dirtyFlags = 2L;
   }

      this.requestRebind();
   }

   @Override
   public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // localFieldCount is 0, so no observable field is registered and there is no change to react
      // to.
      return false;
   }

   @Override
   public void setViewModel( HomeActivity.ActivityHolder viewModel) {
      this.viewModel = viewModel;
      synchronized(this){
      this.dirtyFlags |= 1L;
   }

      // Notifies property listeners of id 9, then asks for a rebind that attaches listeners for
      // the new holder.
      notifyPropertyChanged(9);
      super.requestRebind();
   }

   public static class DeveloperClickListener implements OnClickListener {
      public  HomeActivity.ActivityHolder viewModel;

      @Override
      public void onClick(View arg0) {
         // executeBindings attaches this listener only after giving it a non-null holder.
         HomeActivity.ActivityHolder holder = this.viewModel;
         try {
            holder.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer")));
         } catch (ActivityNotFoundException e) {
            // Reached only when no app handles the web link; the market scheme is tried instead.
            holder.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://dev?id=Example+Developer")));
         }
      }
   }

   public static class HideHintClickListener implements OnClickListener {
      public  HomeActivity.ActivityHolder viewModel;

      @Override
      public void onClick(View arg0) {
         // INVISIBLE hides the hint layout but keeps its space in the layout, unlike GONE.
         this.viewModel.activity.binding.hintLayout.getRoot().setVisibility(View.INVISIBLE);
      }
   }

   public static class HomeMenuClickListener implements OnClickListener {
      public  HomeActivity.ActivityHolder viewModel;

      @Override
      public void onClick(View arg0) {
         // Delegates to the static HomeActivity.startBlend, passing the holder's activity.
         HomeActivity.startBlend(this.viewModel.activity);
      }
   }

   public static class PrivacyPolicyClickListener implements OnClickListener {
      public  HomeActivity.ActivityHolder viewModel;

      @Override
      public void onClick(View arg0) {
         HomeActivity.ActivityHolder holder = this.viewModel;
         Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://policies.example/privacy-policy.html"));
         holder.activity.startActivity(intent);
      }
   }

   public static class RateClickListener implements OnClickListener {
      public  HomeActivity.ActivityHolder viewModel;

      @Override
      public void onClick(View arg0) {
         HomeActivity.ActivityHolder holder = this.viewModel;
         try {
            // Uses the running app's package name, e.g. package a.b gives details?id=a.b.
            holder.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + holder.activity.getPackageName())));
         } catch (ActivityNotFoundException e) {
            // No store app installed: open the store page in the browser
            holder.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + holder.activity.getPackageName())));
         }
      }
   }

   public static class ShareClickListener implements OnClickListener {
      public  HomeActivity.ActivityHolder viewModel;

      @Override
      public void onClick(View arg0) {
         HomeActivity.ActivityHolder holder = this.viewModel;
         Intent intent = new Intent();
         intent.setAction(Intent.ACTION_SEND);
         // The text is the greeting, the app_name string, a newline and the store link for this
         // package.
         intent.putExtra(Intent.EXTRA_TEXT, "Hey! Would you like to " + holder.activity.getResources().getString(R.string.app_name) + " \nhttps://play.google.com/store/apps/details?id=" + holder.activity.getPackageName());
         intent.setType("text/plain");
         holder.activity.startActivity(intent);
      }
   }
}
