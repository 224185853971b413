/*
 * Observable model holding a context, an enabled flag that starts false, and an image bitmap that
 * starts null until set.
 */
package app.save;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.databinding.BaseObservable;

public class ImageOptions extends BaseObservable {
    public Context context;
    public boolean enabled;
    public Bitmap image;

    public ImageOptions(Context context) {
        this.context = context;
    }
}
