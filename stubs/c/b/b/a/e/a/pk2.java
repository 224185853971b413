// Stand-in for the mobile ads SDK, which is not rebuilt here: a plain class that lets the app's
// code run. Nothing is ever requested or loaded.
package c.b.b.a.e.a;

import c.b.b.a.a.w.c_2;

public class pk2 implements Runnable {
    public pk2(nk2 manager, c_2 listener) {
    }

    @Override
    public void run() {
    }
}
