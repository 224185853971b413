/*
 * Static slots that other screens write and read; nothing here copies or clears them, so values
 * stay until overwritten.
 */
package com.photo.app.effect.crop.result.holder;

import android.graphics.Bitmap;

// The bitmap handed to the next screen, and the screen that comes after the editor.
public class EditorResultHolder {
    public static Bitmap bitmap;
    public static Class<?> activityClass;
}
