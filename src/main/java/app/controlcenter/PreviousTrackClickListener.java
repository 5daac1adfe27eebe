/*
 * Sends a KEYCODE_MEDIA_PREVIOUS press and release through the controller's audio manager, a full
 * keystroke for whichever player currently handles media keys.
 */
package app.controlcenter;

import android.view.KeyEvent;
import android.view.View;

public final class PreviousTrackClickListener implements View.OnClickListener
{
	public final LockScreenController controlCenter;

	public PreviousTrackClickListener(LockScreenController controlCenter)
	{
		this.controlCenter = controlCenter;
	}
	@Override
	public void onClick(View view)
	{
		// Prepare our key events
		KeyEvent dowU = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PREVIOUS);
		KeyEvent upU = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MEDIA_PREVIOUS);
		// Send out our key events
		controlCenter.musicViews.audioManager.dispatchMediaKeyEvent(dowU);
		controlCenter.musicViews.audioManager.dispatchMediaKeyEvent(upU);
	}
}
