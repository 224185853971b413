/*
 * Starts the system image picker and turns its activity result into a Uri or a decoded Bitmap.
 * pickImage launches a chooser under request code 234. The caller's onActivityResult passes its
 * arguments on to handlePickResult or decodeResultBitmap, which accept only that code with
 * RESULT_OK and non-null data.
 */
package com.blend.app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

/** The image pick: the picker is asked with request 234. */
public class ImagePicker {

    /** Opens the system picker for one image, under the given chooser title. */
    public static void pickImage(Activity activity, String title) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        activity.startActivityForResult(Intent.createChooser(intent, title), 234);
    }

    /** The Uri of the picked image, or null when the result is not a successful pick. */
    public static Uri handlePickResult(Context context, int requestCode, int resultCode, Intent data) {
        // Any other request code, a cancelled pick or a missing intent gives null, so every result
        // the activity receives can be passed in unfiltered.
        if (requestCode != 234 || resultCode != Activity.RESULT_OK || data == null) return null;
        return data.getData();
    }

    /** The picked image decoded, or null when there is none or it does not decode. */
    public static Bitmap decodeResultBitmap(Context context, int requestCode, int resultCode, Intent data) {
        Uri uri = handlePickResult(context, requestCode, resultCode, data);
        if (uri == null) return null;
        // try-with-resources closes the stream; an IOException or SecurityException while opening
        // or reading gives null instead of propagating.
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            // decodeStream also gives null when the data is not a decodable image.
            return in == null ? null : BitmapFactory.decodeStream(in);
        } catch (IOException | SecurityException e) {
            return null;
        }
    }
}
