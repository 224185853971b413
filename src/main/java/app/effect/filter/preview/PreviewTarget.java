/*
 * Lets filter code hand an overlay bitmap to the view showing it.
 */
package app.effect.filter.preview;

import android.graphics.Bitmap;

/**
 * A filter view that shows an overlay bitmap over its image; null takes the overlay away.
 */
public interface PreviewTarget
{
	public void setBitmap(Bitmap bitmap);
}
