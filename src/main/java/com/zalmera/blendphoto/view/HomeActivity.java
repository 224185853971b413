/*
 * Runs the start screen and the route into blending. onCreate binds the layout, runs a one-time
 * ads SDK setup under a lock, starts loading an interstitial ad and checks permissions. startBlend
 * marks a pick as pending and opens the image picker if permissions allow; otherwise
 * onRequestPermissionsResult opens it once they are granted. The picked image is decoded into
 * AppState.pickedImage, which DoubleBlendActivity reads. Back hides the hint layout first and
 * otherwise needs two presses within two seconds to exit.
 */
package com.zalmera.blendphoto.view;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import androidx.databinding.DataBindingUtil;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import c.b.b.a.a.o;
import c.b.b.a.a.w.c_2;
import c.b.b.a.b.l.AppState;
import c.b.b.a.e.a.bi2;
import c.b.b.a.e.a.jl2;
import c.b.b.a.e.a.mk2;
import c.b.b.a.e.a.nk2;
import c.b.b.a.e.a.ok2;
import c.b.b.a.e.a.pa;
import c.b.b.a.e.a.pk2;
import c.b.b.a.e.a.s;
import c.b.b.a.e.a.ua;
import c.b.b.a.e.a.xm;

import app.blend.binding.ActivityHomeBindingBase;
import com.blend.app.util.ImagePicker;

import com.zalmera.blendphoto.R;

import java.util.List;

public class HomeActivity extends AppCompatActivity {

  /**
   * Set by startBlend, so that a permission grant arriving later still opens the picker.
   */
  public boolean pendingImagePick = false;

  /**
   * Presenter passed to the layout's data binding, exposing this activity as a Context and as its
   * own type.
   */
  public class ActivityHolder {
    public Context context;
    public HomeActivity activity;

    public ActivityHolder(HomeActivity activity) {
      this.activity = activity;
      context = activity;
    }
  }

  /**
   * Builds a feedback email carrying device details and starts it, preferring a matching mail
   * client.
   */
  public static void sendFeedbackEmail(HomeActivity callingActivity) {

    Resources res = callingActivity.getResources();

    // The body starts with blank lines and a banner, then lists OS version and build, API level,
    // device, model and product, brand and app name, one per line.
    String message =
        "\n\n\n********************\n"
            + "Please do not delete below information.\n"
            + "It helps us identify your account details.\n********************";

    String sep = "\n";
    message += sep + sep;
    message += sep + " OS Version: "
            + System.getProperty("os.version")
            + "("
            + Build.VERSION.INCREMENTAL
            + ")";
    message += sep + " OS API Level: " + Build.VERSION.RELEASE + "(" + Build.VERSION.SDK_INT + ")";
    message += sep + " Device: " + Build.DEVICE;
    message += sep + " Model (and Product): " + Build.MODEL + "(" + Build.PRODUCT + ")";
    message += sep + " Brand: " + Build.BRAND;

    message += sep + " App mode : " + callingActivity.getResources().getString(R.string.app_name);

    // Recipients come from the receipients array resource, and the message/rfc822 type is what
    // queryIntentActivities matches against below.
    Intent email = new Intent(Intent.ACTION_SEND);
    email.putExtra(Intent.EXTRA_EMAIL, res.getStringArray(R.array.receipients));

    email.putExtra(
        Intent.EXTRA_SUBJECT, "Feedback: " + String.format(res.getString(R.string.app_name)));
    email.putExtra(Intent.EXTRA_TEXT, message);

    email.setType("message/rfc822");
    // Needed because the activity is started from the application context rather than from an
    // activity.
    email.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

    List<ResolveInfo> matches = callingActivity.getApplicationContext()
                    .getPackageManager()
            .queryIntentActivities(email, 0);

    ResolveInfo best = null;

    // prefer the last Gmail client found
    for (ResolveInfo info : matches)
      if (info.activityInfo.packageName.endsWith(".gm")
          || info.activityInfo.name.toLowerCase().contains("gmail")) best = info;

    // With a match the intent is made explicit for that package and class; with none it stays
    // implicit and the system picks a handler.
    if (best != null)
      email.setClassName(best.activityInfo.packageName, best.activityInfo.name);
    try {
      callingActivity.getApplicationContext().startActivity(email);
    } catch (ActivityNotFoundException e) {
      // Thrown when no activity handles the intent, and then the user only sees a toast.
      Toast.makeText(
              callingActivity.getApplicationContext(),
              "You do not have Gmail installed",
              Toast.LENGTH_SHORT)
          .show();
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only a successful result for request 234 is handled. The decoded bitmap is stored in
    // AppState.pickedImage because DoubleBlendActivity reads it from there in onCreate.
    if (resultCode == RESULT_OK && requestCode == 234) {
      ImagePicker.handlePickResult(this, requestCode, resultCode, data);
      AppState.pickedImage = ImagePicker.decodeResultBitmap(this, requestCode, resultCode, data);
      // A null decode shows a toast and does not open the blend screen; an interstitial that has
      // not finished loading is not shown.
      if (null != AppState.pickedImage) {
        startActivity(new Intent(this, DoubleBlendActivity.class));
        if (interstitialAd != null && interstitialAd.isLoaded()) {
          interstitialAd.show();
        } // Showing the Ads....
      }
      else Toast.makeText(this, "This image may be having some problem, please take another image!", Toast.LENGTH_SHORT).show();
    }
  }

  public InterstitialAd interstitialAd;
  public ActivityHomeBindingBase binding;

  @Override
  public void onBackPressed() {
    // An open hint layout absorbs Back: it is hidden and nothing else happens.
    if (binding.hintLayout.getRoot().getVisibility() == View.VISIBLE) {
      binding.hintLayout.getRoot().setVisibility(View.INVISIBLE);
    } else {
      // A second Back within 2000 ms of the first exits through ExitHelper. The first press sets
      // exitPending, shows the toast and posts a reset on a Handler for the current thread.
      if (exitPending) {
        ExitHelper.exitApp();
      } else {
        exitPending = true;
        Toast.makeText(this, getResources().getString(R.string.back_toast_msg), Toast.LENGTH_SHORT)
                .show();
        new Handler().postDelayed(() -> exitPending = false, 2000);
      }
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON);
    binding = DataBindingUtil.setContentView(this, R.layout.activity_home);
    binding.setHandler(new ActivityHolder(this));
    c_2 initializationCompleteListener = new c_2() {};
    nk2 settingManager = nk2.c();
    // Skipped whenever settingManager.c_4 is already true. This block sets it to true after its
    // first two setup calls, all under a lock on settingManager.a_4.
    synchronized (settingManager.a_4) {
      if (!settingManager.c_4) {
        try {
          if (pa.b == null) {
            pa.b = new pa();
          }

          pa.b.b(this, null);
          settingManager.b(this);
          settingManager.c_4 = true;

          settingManager.b_4.N1(settingManager.new a(initializationCompleteListener, null));
          settingManager.b_4.X1(new ua());
          settingManager.b_4.E0();
          settingManager.b_4.j7(
              null,
              new c.b.b.a.c.b_2<>(new mk2(settingManager, this)));
          // The request configuration is sent only when either of its two fields differs from -1.
          // A RemoteException there is logged and setup goes on.
          if (settingManager.e.a != -1 || settingManager.e.b != -1) {
            o requestConfiguration = settingManager.e;
            try {
              settingManager.b_4.R6(new jl2(requestConfiguration));
            } catch (RemoteException e) {
              AppState.logError("Unable to set request configuration parcel.", e);
            }
          }
          s.a(this);

          if (!bi2.j.f.a(s.v2).booleanValue() && !settingManager.a().endsWith("0")) {
            AppState.logInfo(
                "Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.");
            settingManager.f = new ok2(settingManager);
            xm.b.post(new pk2(settingManager, initializationCompleteListener));
          }
        } catch (RemoteException e) {
          // A RemoteException from the other calls in the block is logged as a warning, and the
          // rest of onCreate still runs.
          AppState.logWarning("MobileAdsSettingManager initialization failed", e);
        }
      }
    }
    // The interstitial starts loading here and is shown only later, from onActivityResult, if it
    // has loaded by then.
    interstitialAd = new InterstitialAd(this);
    interstitialAd.setAdUnitId(getResources().getString(R.string.inter_ads));
    interstitialAd.loadAd(new AdRequest.Builder().build());
    // Permissions are checked at startup without opening the picker, since pendingImagePick is
    // still false here.
    AppState.checkPermissions(this, this, false);
  }

  /**
   * Stays true for 2000 ms after the first Back press; onBackPressed reads it.
   */
  public boolean exitPending = false;

  /** Marks the pick as waiting; opens the picker when the permissions are granted, else asks. */
  public static void startBlend(HomeActivity activity) {
    activity.pendingImagePick = true;
    if (AppState.checkPermissions(activity, activity, false)) ImagePicker.pickImage(activity, "Select image");
  }

  @Override
  public void onRequestPermissionsResult(
      int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // 123 is the permission request. The image picker opens only if a pick was waiting. Otherwise
    // AppState.checkPermissions is called again.
    if (requestCode == 123) {
      // The grant results at indexes 0, 1 and 2 must all be granted for the picker to open.
      if (grantResults.length > 0
          && grantResults[0] == PackageManager.PERMISSION_GRANTED
          && grantResults[1] == PackageManager.PERMISSION_GRANTED
          && grantResults[2] == PackageManager.PERMISSION_GRANTED) {
        if (pendingImagePick) ImagePicker.pickImage(this, "Select image");
      } else AppState.checkPermissions(this, this, false);
    }
  }
}
