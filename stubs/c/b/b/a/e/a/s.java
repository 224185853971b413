// Stand-in for the mobile ads SDK, which is not rebuilt here: a plain class that lets the app's
// code run. Nothing is ever requested or loaded.
package c.b.b.a.e.a;

import android.content.Context;

/** Flags. */
public class s {
    public static final Object v2 = new Object();

    public static void a(Context context) {
    }
}
