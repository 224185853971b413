/*
 * Supplies the bitmap a filter view currently shows, for callers needing it.
 */
package app.effect.filter;

import android.graphics.Bitmap;

public interface BitmapSource
{
	public Bitmap getFilteredBitmap();
}
