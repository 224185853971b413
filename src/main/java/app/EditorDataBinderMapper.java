/*
 * Turns an inflated view and a layout id into the matching generated binding object. First the
 * layout id is translated through the layoutIds table into a local number from 1 to 17. A switch
 * on that number then checks the view's tag against the single string expected for that layout and
 * builds that layout's binding class. An unknown layout id yields null, a missing tag throws
 * RuntimeException, and a wrong tag throws IllegalArgumentException. The array overload never
 * builds a binding: it only checks the first view's tag and returns null.
 */
package app;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.databinding2.AdjustLayoutBinding;
import app.databinding2.CropLayoutBinding;
import app.databinding2.DetailLayoutBinding;
import app.databinding2.EditorPageBindingImpl;
import app.databinding2.FilterAdapterBinding;
import app.databinding2.LayoutFilterBinding;
import app.databinding2.FontItemBinding;
import app.databinding2.ImageItemBindingImpl;
import app.databinding2.ImageTextItemBindingImpl;
import app.databinding2.RotateLayoutBinding;
import app.databinding2.StickerAdapterBinding;
import app.databinding2.StickerLayoutBinding;
import app.databinding2.TextColorAdapterBinding;
import app.databinding2.TextLayoutBinding;
import app.databinding2.ToolItemBindingImpl;
import app.databinding2.VignetteToolBindingImpl;
import app.databinding2.WbLayoutBinding;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import java.util.ArrayList;
import java.util.List;

/**
 * Has no instance fields; both lookups read only the static layoutIds table, so every instance
 * behaves the same.
 */
public class EditorDataBinderMapper extends DataBinderMapper {
    // Maps layout resource ids to the local binding indices used below
    public static final SparseIntArray layoutIds = new SparseIntArray(17);

    static {
        // Local ids start at 1 because SparseIntArray.get returns 0 for unknown keys, and 0 means
        // "not mapped". A new layout needs an entry here and a case with the same number in getDataBinder.
        layoutIds.put(LayoutRes.activity_editor_page, 1);
        layoutIds.put(LayoutRes.adapter_editor, 2);
        layoutIds.put(LayoutRes.layout_adjust, 3);
        layoutIds.put(LayoutRes.layout_adjust_adapter, 4);
        layoutIds.put(LayoutRes.layout_crop, 5);
        layoutIds.put(LayoutRes.layout_detail, 6);
        layoutIds.put(LayoutRes.layout_filter, 7);
        layoutIds.put(LayoutRes.layout_filter_adapter, 8);
        layoutIds.put(LayoutRes.layout_rotate, 9);
        layoutIds.put(LayoutRes.layout_sticker, 10);
        layoutIds.put(LayoutRes.layout_sticker_adapter, 11);
        layoutIds.put(LayoutRes.layout_text, 12);
        layoutIds.put(LayoutRes.layout_text_color_adapter, 13);
        layoutIds.put(LayoutRes.layout_text_font_adapter, 14);
        layoutIds.put(LayoutRes.layout_vignette, 15);
        layoutIds.put(LayoutRes.layout_wb, 16);
        layoutIds.put(LayoutRes.layout_wb_adapter, 17);
    }

    /**
     * Reports that there are no other mappers to consult. The list is created with room for one
     * element, but nothing is added, so callers receive an empty ArrayList.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<>(1);
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // For an unmapped layout id this gives 0, which fails the check below and drops through to
        // the final return of null, so such a layout never reaches the tag test.
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId > 0) {
            // The tag is read only for mapped layouts. For those, a null tag is treated as an
            // error and throws, instead of being treated as a lookup miss.
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            } else {
                // Each case accepts exactly one tag: "layout/", then the layout name, then "_0".
                // The comparison calls equals on the literal, so a tag that is not a String, or
                // one with any other suffix, fails. For example, layout_wb_adapter maps to 17, its
                // view must carry "layout/layout_wb_adapter_0", and an ImageItemBindingImpl is
                // built. The binding class name need not match the layout name: adapter_editor
                // produces a ToolItemBindingImpl.
                switch (localizedLayoutId) {
                    case 1:
                        if ("layout/activity_editor_page_0".equals(tag)) {
                            return new EditorPageBindingImpl(bindingComponent, view);
                        }
                        // Every case either returns or throws, so none falls through to the next
                        // even though there is no break. The message names the layout and the tag
                        // that was actually received.
                        throw new IllegalArgumentException("The tag for activity_editor_page is invalid. Received: " + tag);
                    case 2:
                        if ("layout/adapter_editor_0".equals(tag)) {
                            return new ToolItemBindingImpl(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for adapter_editor is invalid. Received: " + tag);
                    case 3:
                        if ("layout/layout_adjust_0".equals(tag)) {
                            return new AdjustLayoutBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for layout_adjust is invalid. Received: " + tag);
                    case 4:
                        if ("layout/layout_adjust_adapter_0".equals(tag)) {
                            return new ImageTextItemBindingImpl(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for layout_adjust_adapter is invalid. Received: " + tag);
                    case 5:
                        if ("layout/layout_crop_0".equals(tag)) {
                            return new CropLayoutBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for layout_crop is invalid. Received: " + tag);
                    case 6:
                        if ("layout/layout_detail_0".equals(tag)) {
                            return new DetailLayoutBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for layout_detail is invalid. Received: " + tag);
                    case 7:
                        if ("layout/layout_filter_0".equals(tag)) {
                            return new LayoutFilterBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for layout_filter is invalid. Received: " + tag);
                    case 8:
                        if ("layout/layout_filter_adapter_0".equals(tag)) {
                            return new FilterAdapterBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for layout_filter_adapter is invalid. Received: " + tag);
                    case 9:
                        if ("layout/layout_rotate_0".equals(tag)) {
                            return new RotateLayoutBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for layout_rotate is invalid. Received: " + tag);
                    case 10:
                        if ("layout/layout_sticker_0".equals(tag)) {
                            return new StickerLayoutBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for layout_sticker is invalid. Received: " + tag);
                    case 11:
                        if ("layout/layout_sticker_adapter_0".equals(tag)) {
                            return new StickerAdapterBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for layout_sticker_adapter is invalid. Received: " + tag);
                    case 12:
                        if ("layout/layout_text_0".equals(tag)) {
                            return new TextLayoutBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for layout_text is invalid. Received: " + tag);
                    case 13:
                        if ("layout/layout_text_color_adapter_0".equals(tag)) {
                            return new TextColorAdapterBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for layout_text_color_adapter is invalid. Received: " + tag);
                    case 14:
                        if ("layout/layout_text_font_adapter_0".equals(tag)) {
                            return new FontItemBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for layout_text_font_adapter is invalid. Received: " + tag);
                    case 15:
                        if ("layout/layout_vignette_0".equals(tag)) {
                            return new VignetteToolBindingImpl(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for layout_vignette is invalid. Received: " + tag);
                    case 16:
                        if ("layout/layout_wb_0".equals(tag)) {
                            return new WbLayoutBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for layout_wb is invalid. Received: " + tag);
                    case 17:
                        if ("layout/layout_wb_adapter_0".equals(tag)) {
                            return new ImageItemBindingImpl(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for layout_wb_adapter is invalid. Received: " + tag);
                }
            }
        }

        // Reached for layout ids that are not in the table. It would also be reached for a local
        // id with no case, which cannot happen while the table and the switch both stay numbered 1
        // to 17.
        return null;
    }

    /**
     * Overload that takes several views. It returns null on every path, and its only effect is to
     * throw when a mapped layout's first view has no tag.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // Null or empty input returns before views[0] is read, so neither case can index out of
        // bounds.
        if (views == null) return null;
        if (views.length == 0) return null;
        int localizedLayoutId = layoutIds.get(layoutId);
        // Only the first view's tag is checked; the other views in the array are not inspected.
        if (localizedLayoutId > 0 && views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }
}
