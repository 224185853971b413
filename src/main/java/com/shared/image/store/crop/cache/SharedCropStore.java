/*
 * Static fields shared by the whole process. The class holds no logic: whoever writes a field
 * replaces what every other reader sees.
 */
package com.shared.image.store.crop.cache;

import android.graphics.Bitmap;

// Bitmaps handed between the blend screens and their crop panels.
public class SharedCropStore {
    public static Bitmap pickedBitmap;
    public static Bitmap croppedBitmap;
    public static Bitmap defaultBitmap;
    public static Bitmap cachedResult;
}
