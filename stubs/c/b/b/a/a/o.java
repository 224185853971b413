// Stand-in for the mobile ads SDK, which is not rebuilt here: a plain class that lets the app's
// code run. Nothing is ever requested or loaded.
package c.b.b.a.a;

/** Request configuration. */
public class o {
    public int a = -1;
    public int b = -1;
}
