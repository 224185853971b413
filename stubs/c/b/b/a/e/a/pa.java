// Stand-in for the mobile ads SDK, which is not rebuilt here: a plain class that lets the app's
// code run. Nothing is ever requested or loaded.
package c.b.b.a.e.a;

import android.content.Context;

public class pa {
    public static pa b;

    public void b(Context context, String unused) {
    }
}
