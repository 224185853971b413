/*
 * When run, makes the editor page's tool container visible, reading the binding at run time rather
 * than when the runnable is built.
 */
package app;

import android.view.View;

import com.zalmera.editor.EditorPage;

public class ShowViewRunnable implements Runnable {
    public final EditorPage page;

    public ShowViewRunnable(EditorPage page) {
        this.page = page;
    }

    @Override
    public void run() {
        page.binding.toolContainer.setVisibility(View.VISIBLE);
    }
}
