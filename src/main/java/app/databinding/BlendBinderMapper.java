/*
 * Turns a layout resource id and its inflated root view into the binding object for that layout.
 * getDataBinder first maps the id through layoutIds to a local index. It then checks the view's
 * tag against the expected "layout/<name>_0" string and constructs the matching binding class. A
 * known id with a null or mismatched tag throws, while an id outside the map yields null. The
 * array variant only checks the first view's tag and never builds a binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import app.EditorDataBinderMapper;
import app.blend.binding.ActivityBlendBinding;
import app.blend.binding.ActivityEraseBinding;
import app.blend.binding.ActivityHomeBinding;
import app.blend.binding.BitmapBinding;
import app.blend.binding.BlendActivityBindingImpl;
import app.blend.binding.DoubleBlendActivityBindingImpl;
import app.blend.binding.DoubleBlendBindingImpl;
import app.blend.binding.HomeActivityBindingImpl;
import app.blend.binding.LabelBinding;
import app.blend.binding.SaveActivityBinding;
import app.blend.binding.ThumbnailItemBinding;

import com.zalmera.blendphoto.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps (layoutId, view) to the ViewDataBinding subclass of each layout
 * of this module.
 */
public class BlendBinderMapper extends DataBinderMapper {

    /**
     * Maps each layout resource id to a local index 1..11. get() returns 0 for any id not put
     * here, which both getDataBinder methods treat as "not this module's layout".
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(11);

    static {
        // Each index here must match a case label in getDataBinder. A new layout needs both an
        // entry here and a case there.
        layoutIds.put(R.layout.activity_blend, 1);
        // Indices are local to this mapper and unrelated to the resource id values they are stored
        // under.
        layoutIds.put(R.layout.activity_double_blend, 2);
        layoutIds.put(R.layout.activity_erase, 3);
        layoutIds.put(R.layout.activity_home, 4);
        layoutIds.put(R.layout.activity_save, 5);
        layoutIds.put(R.layout.adapter_blend, 6);
        layoutIds.put(R.layout.adapter_mode, 7);
        layoutIds.put(R.layout.adapter_subcategory, 8);
        // The binding class built for an index need not share the layout's name: index 9,
        // layout_crop_app, builds a BlendActivityBindingImpl.
        layoutIds.put(R.layout.layout_crop_app, 9);
        layoutIds.put(R.layout.layout_double_crop, 10);
        layoutIds.put(R.layout.layout_help, 11);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The editor mapper is the only dependency: the base adapters mapper is not used.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new EditorDataBinderMapper());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent,
            View view, int layoutId) {
        // check if layoutId is valid
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // A known layout whose root has no tag cannot be matched to a binding, so this throws
            // rather than returning null.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case  1: {
                    // The comparison is exact; e.g. index 7 requires the tag
                    // "layout/adapter_mode_0" and only then yields a LabelBinding.
                    if ("layout/activity_blend_0".equals(tag)) {
                        return new ActivityBlendBinding(bindingComponent, view);
                    }
                    // A known layout with a different tag is an error, not a null result, so the
                    // caller gets an exception instead of a binding.
                    throw new IllegalArgumentException("The tag for activity_blend is invalid. Received: " + tag);
                }
                case  2: {
                    if ("layout/activity_double_blend_0".equals(tag)) {
                        return new DoubleBlendBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_double_blend is invalid. Received: " + tag);
                }
                case  3: {
                    if ("layout/activity_erase_0".equals(tag)) {
                        return new ActivityEraseBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_erase is invalid. Received: " + tag);
                }
                case  4: {
                    if ("layout/activity_home_0".equals(tag)) {
                        return new ActivityHomeBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
                }
                case  5: {
                    if ("layout/activity_save_0".equals(tag)) {
                        return new SaveActivityBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_save is invalid. Received: " + tag);
                }
                case  6: {
                    if ("layout/adapter_blend_0".equals(tag)) {
                        // adapter_blend yields a ThumbnailItemBinding; CategoryAdapter inflates
                        // this layout for its cover rows.
                        return new ThumbnailItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for adapter_blend is invalid. Received: " + tag);
                }
                case  7: {
                    if ("layout/adapter_mode_0".equals(tag)) {
                        return new LabelBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for adapter_mode is invalid. Received: " + tag);
                }
                case  8: {
                    if ("layout/adapter_subcategory_0".equals(tag)) {
                        // adapter_subcategory is the thumbnail row layout that ThumbnailAdapter
                        // inflates.
                        return new BitmapBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for adapter_subcategory is invalid. Received: " + tag);
                }
                case  9: {
                    if ("layout/layout_crop_app_0".equals(tag)) {
                        return new BlendActivityBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_crop_app is invalid. Received: " + tag);
                }
                case  10: {
                    if ("layout/layout_double_crop_0".equals(tag)) {
                        return new DoubleBlendActivityBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_double_crop is invalid. Received: " + tag);
                }
                case  11: {
                    if ("layout/layout_help_0".equals(tag)) {
                        return new HomeActivityBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_help is invalid. Received: " + tag);
                }
            }
        }
        // Reached only when layoutId is not in layoutIds, since every index 1 to 11 either returns
        // or throws inside the switch.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent,
            View[] views, int layoutId) {
        // A null or empty array gives null before any lookup, so views[0] below is never read from
        // an empty array.
        if (views == null || views.length == 0) {
            return null;
        }
        // check if layoutId is valid
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId > 0) {
            // Only the first root's tag is checked; the other views are not inspected.
            final Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        // Apart from the null-tag exception, this method returns null for every input, known
        // layouts included, so no binding is built here from several root views.
        return null;
    }

}
