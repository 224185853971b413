/*
 * On creation, copies the editor's result from EditorResultHolder into AppState.imageToSave, wraps
 * it in an ImageOptions model bound to the layout, and starts loading an interstitial ad. Saving
 * and sharing both go through writeToGallery, which inserts a MediaStore entry and streams the PNG
 * into it. savedUri records that entry: sharing after a save reuses it, and sharing before any
 * save saves first.
 */
package com.zalmera.blendphoto.view;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Html;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.OutputStream;

import c.b.b.a.b.l.AppState;

import app.blend.binding.SaveActivityBinding;
import app.save.CancelClickListener;
import app.save.DismissClickListener;
import app.save.ImageOptions;
import app.save.RateClickListener;
import com.photo.app.effect.crop.result.holder.EditorResultHolder;

import com.zalmera.blendphoto.R;

/**
 * The save screen: shows the edited image (AppState.imageToSave), saves it to the gallery, shares it, opens the
 * store page of the other apps, and goes back home with result 999.
 */
public class SaveActivity extends AppCompatActivity {

    /** The click handler the binding's listeners hold: this screen as itself, context and activity. */
    public static class SaveActivityRef {
        public SaveActivity saveActivity;
        public Context context;
        public Activity activity;

        public SaveActivityRef(SaveActivity saveActivity) {
            this.saveActivity = saveActivity;
            this.context = saveActivity;
            this.activity = saveActivity;
        }
    }

    /**
     * Writes the bitmap to the gallery off the main thread; on success the image is marked saved and
     * "Image saved!" is shown.
     */
    public class SaveImageTask extends AsyncTask<Void, Void, Uri> {
        public Context context;
        public Bitmap bitmap;

        public SaveImageTask(Context context, Bitmap bitmap) {
            this.context = context;
            this.bitmap = bitmap;
        }

        @Override
        protected Uri doInBackground(Void... voids) {
            // Runs on a worker thread. Only the Uri crosses back; the toasts and field updates
            // wait for onPostExecute on the main thread.
            return writeToGallery(context, bitmap);
        }

        @Override
        protected void onPostExecute(Uri uri) {
            if (uri == null) {
                Toast.makeText(context, "Image not saved!", Toast.LENGTH_SHORT).show();
                return;
            }
            // Recording the Uri lets a later share reuse this gallery entry instead of writing the
            // image again.
            savedUri = uri;
            binding.viewModel.enabled = true;
            Toast toast = Toast.makeText(context, "Image saved!", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

    public SaveActivityBinding binding;
    public InterstitialAd adHelper;
    /** The gallery entry of the saved image, null until it is saved. */
    public Uri savedUri;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_save);
        // The editor's next button leaves the image in EditorResultHolder.bitmap.
        AppState.imageToSave = EditorResultHolder.bitmap;
        ImageOptions options = new ImageOptions(this);
        // AppState.imageToSave and the model hold the same bitmap reference.
        options.image = AppState.imageToSave;
        binding.setViewModel(options);
        binding.setActivity(new SaveActivityRef(this));
        adHelper = new InterstitialAd(this);
        adHelper.setAdUnitId(getResources().getString(R.string.inter_ads));
        adHelper.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Writes the bitmap as a PNG picture into the gallery (Pictures/Blend Photo) and returns its
     * content Uri, or null when it could not be written.
     */
    public static Uri writeToGallery(Context context, Bitmap bitmap) {
        ContentValues values = new ContentValues();
        // The current time in milliseconds makes the name differ between saves made at different
        // moments.
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "Blend_" + System.currentTimeMillis() + ".png");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        // RELATIVE_PATH is only put from Android Q on; earlier versions get no folder from here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/Blend Photo");
        }
        try {
            Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            // insert returns null when the provider refuses the entry; the caller then sees null,
            // as for any exception below.
            if (uri == null) {
                return null;
            }
            OutputStream out = context.getContentResolver().openOutputStream(uri);
            // PNG is lossless, so the quality value 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            return uri;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Shares the image through a chooser; the gallery entry of the saved image is reused, else the
     * image is saved first.
     */
    public static void exportImage(SaveActivity activity, Bitmap bitmap, String title) {
        // Only when nothing is saved yet is the image written here; later shares send the stored
        // entry.
        if (activity.savedUri == null) {
            activity.savedUri = writeToGallery(activity, bitmap);
            if (activity.savedUri == null) {
                Toast.makeText(activity, "Image not saved!", Toast.LENGTH_SHORT).show();
                return;
            }
            activity.binding.viewModel.enabled = true;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/png");
        intent.putExtra(Intent.EXTRA_STREAM, activity.savedUri);
        // The read-permission flag lets the chosen app open the content Uri, which it could not
        // read otherwise.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, title));
    }

    /** Opens the store's page for the app of this title, or the web store when no store app is there. */
    public static void openAppByTitle(SaveActivity activity, String title) {
        try {
            // The title is URI-encoded so that spaces and symbols survive in the search query.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=" + Uri.encode(title) + "&c=apps")));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/search?q=" + Uri.encode(title) + "&c=apps")));
        }
    }

    /** Opens the rate dialog: Rate goes to the store listing, Cancel and Later close it. */
    public static void showRateDialog(SaveActivity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // Html.fromHtml turns the font tags into colour spans, which the dialog's title and
        // message accept as a CharSequence.
        builder.setTitle(Html.fromHtml("<font color='#2196F3'>RATE US</font>"));
        builder.setMessage(Html.fromHtml("<font color='#FFFFFF'>Do you like this app? Please rate it.</font>"));
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        Button rateButton = new Button(activity);
        rateButton.setText("Rate");
        Button cancelButton = new Button(activity);
        cancelButton.setText("Cancel");
        Button laterButton = new Button(activity);
        laterButton.setText("Later");
        layout.addView(rateButton);
        layout.addView(cancelButton);
        layout.addView(laterButton);
        builder.setView(layout);
        // The dialog is created before the listeners so that each listener is given the dialog it
        // belongs to.
        AlertDialog dialog = builder.create();
        rateButton.setOnClickListener(new RateClickListener(activity, dialog));
        cancelButton.setOnClickListener(new CancelClickListener(activity, dialog));
        laterButton.setOnClickListener(new DismissClickListener(activity, dialog));
        dialog.show();
        // The background is set on the shown dialog's window, replacing the default with the app's
        // background colour.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(activity.getResources().getColor(R.color.backgroundColor)));
    }
}
