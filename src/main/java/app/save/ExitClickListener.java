/*
 * Dialog-button handler that, whichever button was pressed, sets result code 999 on the referenced
 * activity and then finishes it, so the caller sees 999.
 */
package app.save;

import android.content.DialogInterface;

import com.zalmera.blendphoto.view.SaveActivity;

public class ExitClickListener implements DialogInterface.OnClickListener {
    public final SaveActivity.SaveActivityRef owner;

    public ExitClickListener(SaveActivity.SaveActivityRef owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.activity.setResult(999);
        owner.activity.finish();
    }
}
