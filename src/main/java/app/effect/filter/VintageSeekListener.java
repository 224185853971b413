package app.effect.filter;

import android.widget.SeekBar;

public class VintageSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final VintageFilterView view;

    public VintageSeekListener(VintageFilterView view) {
        this.view = view;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        view.binding.alphaValue.setText(i + "");

        // Float division maps progress 0..100 to alpha 0..1, e.g. 40 gives 0.4. Integer division
        // would give 0 for any progress below 100.
        float f = (float) i / 100;
        view.binding.filterOverlay.setAlpha(f);

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
