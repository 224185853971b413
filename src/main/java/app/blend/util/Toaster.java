package app.blend.util;

/** The same helper as com.blend.app.util.Toaster, under the name the double-blend binding imports. */
public class Toaster extends com.blend.app.util.Toaster {
}
