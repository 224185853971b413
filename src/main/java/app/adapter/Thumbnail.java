/*
 * Pairs a decoded thumbnail bitmap with its context for binding into a thumbnail row.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Bitmap;

public class Thumbnail
{
    public Context context;
    public Bitmap bitmap;

    public Thumbnail(Context ctx, Bitmap bmp)
    {
        context=ctx;

        bitmap=bmp;
    }
}
