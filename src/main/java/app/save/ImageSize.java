package app.save;

import androidx.databinding.BaseObservable;

/**
 * The blend and background alpha percentages, both 100 until a seek bar moves.
 */
public class ImageSize extends BaseObservable {
    public int blendAlpha = 100;
    public int backgroundAlpha = 100;
}
