/*
 * Drives the owner's alphaValue label and filterOverlay opacity from the seek bar; progress is
 * divided by 100, so 40 sets alpha 0.4, while touch start and stop do nothing.
 */
package app.effect.filter;

import android.widget.SeekBar;

public class EffectSeekListener implements SeekBar.OnSeekBarChangeListener
{
	public final SeasonFilterView owner;

	public EffectSeekListener(SeasonFilterView owner)
	{
		this.owner = owner;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
	{
		owner.binding.alphaValue.setText("" + progress);
		owner.binding.filterOverlay.setAlpha(progress / 100f);
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar)
	{

	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar)
	{

	}
}
