/*
 * Pairs a context with the bitmap source that the filter panel's listeners read; both are public
 * fields that can be replaced after construction.
 */
package app.effect.filter;

import android.content.Context;
import android.widget.FrameLayout;

public class FilterHandler
{

	public Context context;

	public BitmapSource host;

	public FilterHandler(Context context, FrameLayout owner)
	{
		this.context = context;
		// The owner must implement BitmapSource, or this cast throws when the handler is built.
		host = (BitmapSource) owner;
	}
}
