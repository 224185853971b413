/*
 * Finishes the given activity when the dialog button it is attached to is pressed, whatever the
 * dialog or button.
 */
package app.ui.dialog;

import android.app.Activity;
import android.content.DialogInterface;

public final class FinishDialogClickListener implements DialogInterface.OnClickListener {
    public final Activity activity;

    public FinishDialogClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.activity.finish();
    }
}
