/*
 * Click handler that closes the one dialog it was built with; whichever view it is attached to
 * dismisses that same dialog instance when tapped.
 */
package app.save;

import android.app.Dialog;
import android.view.View;

import com.zalmera.blendphoto.view.SaveActivity;

public class CancelClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final SaveActivity activity;

    public CancelClickListener(SaveActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
