/*
 * Holds the editor's two colour resource ids as int constants taken from R.
 */
package app;

import com.zalmera.blendphoto.R;

/** The colours of the editor, as R gives them. */
public final class ColorRes {
    private ColorRes() {
    }

    public static final int editor_backgroundColor = R.color.editor_backgroundColor;
    public static final int editor_selection = R.color.editor_selection;
}
