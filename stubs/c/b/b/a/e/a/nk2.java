// Stand-in for the mobile ads SDK, which is not rebuilt here: a plain class that lets the app's
// code run. Nothing is ever requested or loaded.
package c.b.b.a.e.a;

import android.content.Context;
import android.os.RemoteException;

import c.b.b.a.a.o;
import c.b.b.a.a.w.c_2;
import c.b.b.a.c.b_2;

/** Settings manager. */
public class nk2 {
    private static final nk2 INSTANCE = new nk2();
    public final Object a_4 = new Object();
    public boolean c_4;
    public Service b_4;
    public final o e = new o();
    public ok2 f;

    public static nk2 c() {
        return INSTANCE;
    }

    public void b(Context context) {
        b_4 = new Service();
    }

    /** Version. */
    public String a() {
        return "0";
    }

    public class a {
        public a(c_2 listener, Object unused) {
        }
    }

    /** The settings service; it does nothing. */
    public static class Service {
        public void N1(Object listener) throws RemoteException {
        }

        public void X1(ua adapterCreator) throws RemoteException {
        }

        public void E0() throws RemoteException {
        }

        public void j7(String unused, b_2<?> wrapper) throws RemoteException {
        }

        public void R6(jl2 configuration) throws RemoteException {
        }
    }
}
