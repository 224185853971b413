/*
 * Static holders for bitmaps shared between screens, plus a permission gate and log helpers.
 * Nothing here copies or clears the bitmap fields, so the last screen to write one wins.
 * checkPermissions either answers true at once or shows a dialog and answers false, leaving the
 * outcome to the dialog's listeners. A caller that gets false must therefore wait for what the
 * dialog leads to rather than go on. The three log helpers all write under the tag "Ads".
 */
package c.b.b.a.b.l;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import app.ui.dialog.FinishDialogClickListener;
import app.ui.dialog.PermissionRequestClickListener;

/**
 * The app's shared state and helpers: the picked image, the image to save and the erased image,
 * the storage and camera permission check, and the log lines of the ads start-up.
 */
public class AppState {
    public static Bitmap pickedImage;
    public static Bitmap imageToSave;
    public static Bitmap erasedImage;

    /**
     * Answers whether the storage and camera permissions are granted. When one is missing, a dialog
     * asks for them: its allow button requests all three (code 123), its other button finishes the
     * activity.
     */
    public static boolean checkPermissions(Context context, Activity activity, boolean cancelable) {
        // All three permissions must be granted; a single one missing sends control to the dialog.
        if (ContextCompat.checkSelfPermission(context, "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        // When cancelable is false, the back key cannot dismiss the dialog, so the user has to
        // pick one of the two buttons.
        new AlertDialog.Builder(activity)
                .setTitle("Permission required")
                .setMessage("Storage and camera access are needed to pick, blend and save images.")
                .setPositiveButton("Allow", new PermissionRequestClickListener(activity))
                .setNegativeButton("Exit", new FinishDialogClickListener(activity))
                .setCancelable(cancelable)
                .create()
                .show();
        // False is returned at once, before the user has answered the dialog.
        return false;
    }

    /**
     * Passing the throwable makes the log line carry its stack trace.
     */
    public static void logError(String message, Throwable error) {
        Log.e("Ads", message, error);
    }

    public static void logWarning(String message, Throwable error) {
        Log.w("Ads", message, error);
    }

    public static void logInfo(String message) {
        Log.i("Ads", message);
    }
}
