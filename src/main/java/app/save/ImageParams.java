/*
 * Observable model of image settings, with opacity 50, size 100 and strength 50 by default; the
 * bitmap stays null until it is assigned.
 */
package app.save;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.databinding.BaseObservable;

public class ImageParams extends BaseObservable {
    public Context context;
    public int opacity = 50;
    public int size = 100;
    public int strength = 50;
    public Bitmap bitmap;

    public ImageParams(Context context) {
        this.context = context;
    }
}
