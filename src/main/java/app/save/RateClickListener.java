/*
 * Opens the store listing for this app, built from the activity's package name, and then dismisses
 * the dialog. A view intent for the store app's market scheme is tried first, and the web listing
 * is used only if that intent finds no activity. If the fallback also fails, its exception leaves
 * the method before dismiss is called.
 */
package app.save;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.zalmera.blendphoto.view.SaveActivity;

public class RateClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final SaveActivity activity;

    public RateClickListener(SaveActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
        } catch (ActivityNotFoundException ev) {
            // No store app installed: open the store page in a browser instead
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
        }
        dialog.dismiss();
    }
}
