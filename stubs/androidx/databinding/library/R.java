// Stand-in for the data-binding runtime's resource class (databinding-runtime is not served here):
// the id under which a root view keeps its binding as a tag.
package androidx.databinding.library;

public final class R {
    public static final class id {
        public static final int dataBinding = 0x7f0f0001;
    }
}
