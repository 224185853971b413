// Stand-in for the mobile ads SDK, which is not rebuilt here: a plain class that lets the app's
// code run. Nothing is ever requested or loaded.
package c.b.b.a.e.a;

import c.b.b.a.a.o;

public class jl2 {
    public jl2(o configuration) {
    }
}
