// Stand-in for the data-binding runtime's DataBindingComponent (databinding-runtime is not served
// here). The app passes none; the interface only types the parameter.
package androidx.databinding;

public interface DataBindingComponent {
}
