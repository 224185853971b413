/*
 * Attached to a view, it dismisses the dialog passed to its constructor on each click and does
 * nothing else in response.
 */
package app.save;

import android.app.Dialog;
import android.view.View;

import com.zalmera.blendphoto.view.SaveActivity;

public class DismissClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final SaveActivity activity;

    public DismissClickListener(SaveActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
