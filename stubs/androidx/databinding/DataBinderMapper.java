// Stand-in for the data-binding runtime's DataBinderMapper (databinding-runtime is not served here):
// the base of the app's mappers, which build the binding of a layout from its inflated root.
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

public abstract class DataBinderMapper {
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);

    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId);

    /** The other mappers whose layouts this one also answers for. */
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
