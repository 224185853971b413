/*
 * Ties a VintageFilterView's opacity seek bar to its overlay: each progress change, from the user
 * or programmatic, updates the alphaValue label and sets the overlay's alpha.
 */
package app.effect.filter;

import android.widget.SeekBar;

public class VintageSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final VintageFilterView view;

    public VintageSeekListener(VintageFilterView view) {
        this.view = view;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        view.binding.alphaValue.setText(progress + "");

        // The float cast prevents integer division, which would give 0; progress 0..100 becomes
        // alpha 0..1, so 70 becomes 0.7.
        view.binding.filterOverlay.setAlpha((float) progress / 100);

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
