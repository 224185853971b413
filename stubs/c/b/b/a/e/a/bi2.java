// Stand-in for the mobile ads SDK, which is not rebuilt here: a plain class that lets the app's
// code run. Nothing is ever requested or loaded.
package c.b.b.a.e.a;

public class bi2 {
    public static final bi2 j = new bi2();
    public final Flags f = new Flags();

    public static class Flags {
        public Boolean a(Object flag) {
            return Boolean.TRUE;
        }
    }
}
