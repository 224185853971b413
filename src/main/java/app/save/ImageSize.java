package app.save;

import androidx.databinding.BaseObservable;

/**
 * Width and height both start at 100 until a caller overwrites them.
 */
public class ImageSize extends BaseObservable {
    public int width = 100;
    public int height = 100;
}
