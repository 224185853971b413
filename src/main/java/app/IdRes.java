/*
 * Gathers the editor's view ids from R into int constants under the same names, so code can name
 * them through IdRes. Each field holds the matching R.id value and nothing else. The seek-bar ids
 * come in Inner and Outer pairs, each with a layout, a bar, a name text and a size text.
 */
package app;

import com.zalmera.blendphoto.R;

/** The view ids of the editor layouts, as R gives them. */
public final class IdRes {
    /**
     * The private constructor keeps this a holder of constants that is never instantiated.
     */
    private IdRes() {
    }

    public static final int adView = R.id.adView;
    public static final int clSeekLayoutInner = R.id.clSeekLayoutInner;
    public static final int clSeekLayoutOuter = R.id.clSeekLayoutOuter;
    public static final int editor_footer = R.id.editor_footer;
    public static final int editor_grid_recycler = R.id.editor_grid_recycler;
    public static final int editor_header = R.id.editor_header;
    public static final int editor_tool_footer = R.id.editor_tool_footer;
    public static final int itemTextFont = R.id.itemTextFont;
    public static final int item_image = R.id.item_image;
    public static final int item_text = R.id.item_text;
    public static final int iv_user = R.id.iv_user;
    public static final int rl_parent = R.id.rl_parent;
    public static final int seekBarAdjustInner = R.id.seekBarAdjustInner;
    public static final int seekBarAdjustOuter = R.id.seekBarAdjustOuter;
    public static final int toolLayout = R.id.toolLayout;
    public static final int tvSeekNameInner = R.id.tvSeekNameInner;
    public static final int tvSeekNameOuter = R.id.tvSeekNameOuter;
    public static final int tvSeekSizeInner = R.id.tvSeekSizeInner;
    public static final int tvSeekSizeOuter = R.id.tvSeekSizeOuter;
    public static final int tvTitle = R.id.tvTitle;
    public static final int vignetteView = R.id.vignetteView;
}
