/*
 * Sets the music stream volume to the seek bar's progress on every change, whether from the user
 * or from code.
 */
package app.controlcenter;

import android.media.AudioManager;
import android.widget.SeekBar;

public final class VolumeSeekBarListener implements SeekBar.OnSeekBarChangeListener
{
	public final LockScreenController controlCenter;

	public VolumeSeekBarListener(LockScreenController controlCenter)
	{
		this.controlCenter = controlCenter;
	}

	@Override
	public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
	{
		// Progress is used directly as the stream's volume index, and flags 0 shows no volume
		// panel and plays no sound.
		controlCenter.musicViews.audioManager.setStreamVolume(
				AudioManager.STREAM_MUSIC, progress,
				0);
	}

	@Override
	public final void onStartTrackingTouch(SeekBar seekBar) {}

	@Override
	public final void onStopTrackingTouch(SeekBar seekBar) {}
}
