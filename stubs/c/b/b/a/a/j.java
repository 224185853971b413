// Stand-in for the mobile ads SDK, which is not rebuilt here: a plain class that lets the app's
// code run. Nothing is ever requested or loaded.
package c.b.b.a.a;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;

/** Interstitial ad. */
public class j {
    public String unitId;

    public j(Context context) {
    }

    public void c(String unitId) {
        this.unitId = unitId;
    }

    public void b(AdRequest request) {
    }

    /** Whether an ad is loaded: never. */
    public boolean a() {
        return false;
    }

    /** Show. */
    public void e() {
    }
}
