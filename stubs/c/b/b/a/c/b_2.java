// Stand-in for the mobile ads SDK, which is not rebuilt here: a plain class that lets the app's
// code run. Nothing is ever requested or loaded.
package c.b.b.a.c;

/** Object wrapper. */
public class b_2<T> {
    public final T value;

    public b_2(T value) {
        this.value = value;
    }
}
