/*
 * Gathers the layout resource ids of the editor screens from R as int constants under the same
 * names. Most tool panels, such as adjust, filter, sticker and layout_wb, pair a panel layout with
 * an adapter item layout. The text panel has two adapter layouts, one for colours and one for
 * fonts.
 */
package app;

import com.zalmera.blendphoto.R;

/** The layout resource ids of the editor screens, as R gives them. */
public final class LayoutRes {
    /**
     * The private constructor means the class only serves as a holder of constants.
     */
    private LayoutRes() {
    }

    public static final int activity_editor_page = R.layout.activity_editor_page;
    public static final int adapter_editor = R.layout.adapter_editor;
    public static final int layout_adjust = R.layout.layout_adjust;
    public static final int layout_adjust_adapter = R.layout.layout_adjust_adapter;
    public static final int layout_crop = R.layout.layout_crop;
    public static final int layout_detail = R.layout.layout_detail;
    public static final int layout_filter = R.layout.layout_filter;
    public static final int layout_filter_adapter = R.layout.layout_filter_adapter;
    public static final int layout_rotate = R.layout.layout_rotate;
    public static final int layout_sticker = R.layout.layout_sticker;
    public static final int layout_sticker_adapter = R.layout.layout_sticker_adapter;
    public static final int layout_text = R.layout.layout_text;
    public static final int layout_text_color_adapter = R.layout.layout_text_color_adapter;
    public static final int layout_text_font_adapter = R.layout.layout_text_font_adapter;
    public static final int layout_vignette = R.layout.layout_vignette;
    public static final int layout_wb = R.layout.layout_wb;
    public static final int layout_wb_adapter = R.layout.layout_wb_adapter;
}
