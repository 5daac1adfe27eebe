/*
 * Toggles playback by dispatching a play/pause key press and release through the controller's
 * audio manager, then flips the controller's isPlaying flag and redraws the play button from that
 * flag.
 */
package app.controlcenter;

import android.view.KeyEvent;
import android.view.View;

public final class PlayPauseClickListener implements View.OnClickListener
{
	public final LockScreenController controlCenter;

	public PlayPauseClickListener(LockScreenController controlCenter)
	{
		this.controlCenter = controlCenter;
	}

	@Override
	public void onClick(View view)
	{
		// Prepare our key events
		KeyEvent dowU = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
		KeyEvent upU = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
		// Send out our key events
		controlCenter.musicViews.audioManager.dispatchMediaKeyEvent(dowU);
		controlCenter.musicViews.audioManager.dispatchMediaKeyEvent(upU);

		// Change the state of isPlaying
		controlCenter.isPlaying = !controlCenter.isPlaying;
		controlCenter.updatePlayButton();
	}	
}
