/*
 * Skips to the next track by dispatching a KEYCODE_MEDIA_NEXT press and release through the
 * controller's audio manager, so the player handling media keys sees one full keystroke.
 */
package app.controlcenter;

import android.view.KeyEvent;
import android.view.View;

public final class NextTrackClickListener implements View.OnClickListener
{
	public final LockScreenController controlCenter;

	public NextTrackClickListener(LockScreenController controlCenter)
	{
		this.controlCenter = controlCenter;
	}
	@Override
	public void onClick(View view)
	{
		// Prepare our key events
		KeyEvent dowU = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_NEXT);
		KeyEvent upU = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MEDIA_NEXT);
		// Send out our key events
		controlCenter.musicViews.audioManager.dispatchMediaKeyEvent(dowU);
		controlCenter.musicViews.audioManager.dispatchMediaKeyEvent(upU);
	}
}
