/*
 * Keeps a SweetFilterView's opacity seek bar in step with its overlay: every progress change,
 * whether from the user or from code, is written to the alphaValue text and applied as the
 * overlay's alpha.
 */
package app.effect.filter;

import android.widget.SeekBar;

public class SweetSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final SweetFilterView view;

    public SweetSeekListener(SweetFilterView view) {
        this.view = view;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        view.binding.alphaValue.setText(progress + "");

        // The float cast avoids integer division, which would give 0; progress 0..100 maps onto
        // alpha 0..1, so 45 becomes 0.45.
        view.binding.filterOverlay.setAlpha((float) progress / 100);

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
