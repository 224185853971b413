// Stand-in for the data-binding runtime's ViewDataBinding (androidx.databinding:databinding-runtime,
// which no registry here serves). Written from what the app's binding classes call: it maps the
// tagged and id'd views of an inflated layout, builds the bindings of included layouts through the
// app's mapper, watches registered observables and rebinds when they change.
package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

public abstract class ViewDataBinding extends BaseObservable {
    public final View root;
    public ViewDataBinding mContainingBinding;
    protected final DataBindingComponent mBindingComponent;
    private final Observable[] registered;
    private final Observable.OnPropertyChangedCallback[] callbacks;
    private boolean rebindPosted;
    private boolean executing;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        this.mBindingComponent = (DataBindingComponent) bindingComponent;
        this.root = root;
        this.registered = new Observable[localFieldCount];
        this.callbacks = new Observable.OnPropertyChangedCallback[localFieldCount];
    }

    public View getRoot() {
        return root;
    }

    public abstract void invalidateAll();

    public abstract boolean hasPendingBindings();

    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    protected abstract void executeBindings();

    /**
     * Runs the pending bindings now, from the outermost binding down; an included binding called
     * while its outer binding executes runs its own.
     */
    public void executePendingBindings() {
        if (mContainingBinding != null && !mContainingBinding.executing) {
            mContainingBinding.executePendingBindings();
            return;
        }
        // A call made while this binding is executing is dropped here, whereas the library's
        // binding schedules a rebind instead.
        if (executing || !hasPendingBindings()) return;
        executing = true;
        try {
            executeBindings();
        } finally {
            executing = false;
        }
    }

    /** Schedules one executePendingBindings on the main thread. */
    protected void requestRebind() {
        if (mContainingBinding != null) {
            mContainingBinding.requestRebind();
            return;
        }
        synchronized (this) {
            if (rebindPosted) return;
            rebindPosted = true;
        }
        // The library posts a Choreographer frame callback from API 16 on, while this stub always
        // posts through a main-looper Handler.
        MAIN.post(() -> {
            synchronized (this) {
                rebindPosted = false;
            }
            executePendingBindings();
        });
    }

    /** Watches the observable in a local field slot; a property change reaches onFieldChange. */
    protected boolean updateRegistration(int localFieldId, Observable observable) {
        if (registered[localFieldId] == observable) return false;
        if (registered[localFieldId] != null) {
            registered[localFieldId].removeOnPropertyChangedCallback(callbacks[localFieldId]);
        }
        registered[localFieldId] = observable;
        callbacks[localFieldId] = null;
        if (observable != null) {
            // This callback holds the binding strongly, whereas the library registers a weak
            // listener so that the observable does not keep the binding alive.
            callbacks[localFieldId] = new Observable.OnPropertyChangedCallback() {
                @Override
                public void onPropertyChanged(Observable sender, int propertyId) {
                    if (onFieldChange(localFieldId, sender, propertyId)) requestRebind();
                }
            };
            observable.addOnPropertyChangedCallback(callbacks[localFieldId]);
        }
        return true;
    }

    /**
     * Fills one slot a binding: 0 the root, N the view tagged "binding_N", the views whose ids the
     * array maps, and the binding of each included layout (root tagged "layout/name_0").
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings,
                                          IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapBindings(bindingComponent, root, bindings, includes, viewsWithIds, true);
        return bindings;
    }

    private static void mapBindings(DataBindingComponent component, View view, Object[] bindings,
                                    IncludedLayouts includes, SparseIntArray viewsWithIds, boolean isRoot) {
        if (view.getTag(androidx.databinding.library.R.id.dataBinding) instanceof ViewDataBinding) return;
        Object tag = view.getTag();
        String text = tag instanceof String ? (String) tag : null;
        boolean found = false;
        if (isRoot && text != null && text.startsWith("layout")) {
            bindings[0] = view;
            found = true;
        } else if (text != null && text.startsWith("binding_")) {
            int index = Integer.parseInt(text.substring("binding_".length()));
            if (bindings[index] == null) bindings[index] = view;
            found = true;
        }
        if (!found && viewsWithIds != null && view.getId() > 0) {
            int index = viewsWithIds.get(view.getId(), -1);
            if (index >= 0 && bindings[index] == null) bindings[index] = view;
        }
        if (!(view instanceof ViewGroup)) return;
        ViewGroup group = (ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            Object childTag = child.getTag();
            if (includes != null && childTag instanceof String && ((String) childTag).startsWith("layout/")) {
                String name = ((String) childTag).substring("layout/".length());
                name = name.substring(0, name.lastIndexOf('_'));
                int index = includes.indexOf(name);
                if (index >= 0) {
                    if (bindings[includes.indexes[index]] == null) {
                        bindings[includes.indexes[index]] =
                                DataBindingUtil.bind(component, child, includes.layoutIds[index]);
                    }
                    continue;
                }
            }
            mapBindings(component, child, bindings, includes, viewsWithIds, false);
        }
    }

    /** The layouts included in a layout: their names, binding slots and layout ids. */
    public static class IncludedLayouts {
        private String[] layouts = new String[0];
        private int[] indexes = new int[0];
        private int[] layoutIds = new int[0];

        public IncludedLayouts(int bindingCount) {
        }

        /**
         * The index is ignored, and each call replaces the whole set, so only the last call's
         * includes are found under any parent; the library keeps one set per binding slot, sized
         * by bindingCount.
         */
        public void setIncludes(int index, String[] layouts, int[] indexes, int[] layoutIds) {
            this.layouts = layouts;
            this.indexes = indexes;
            this.layoutIds = layoutIds;
        }

        int indexOf(String name) {
            for (int i = 0; i < layouts.length; i++) {
                if (layouts[i].equals(name)) return i;
            }
            return -1;
        }
    }
}
