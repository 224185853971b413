// Stand-in for the mobile ads SDK, which is not rebuilt here: a plain class that lets the app's
// code run. Nothing is ever requested or loaded.
package c.b.b.a.e.a;

import android.os.Handler;
import android.os.Looper;

public class xm {
    public static final Handler b = new Handler(Looper.getMainLooper());
}
