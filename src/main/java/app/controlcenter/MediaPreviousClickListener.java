/*
 * Goes to the previous track by sending a KEYCODE_MEDIA_PREVIOUS down event and then an up event
 * through the owner's AudioManager, so the key arrives as one complete press.
 */
package app.controlcenter;

import android.view.KeyEvent;
import android.view.View;

public final class MediaPreviousClickListener implements View.OnClickListener {
    public final ControlCenterView owner;

    @Override
    public void onClick(View v) {
        KeyEvent previous = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PREVIOUS);
        KeyEvent previousUp = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MEDIA_PREVIOUS);
        this.owner.audioManager.dispatchMediaKeyEvent(previous);
        this.owner.audioManager.dispatchMediaKeyEvent(previousUp);
    }

    public MediaPreviousClickListener(ControlCenterView owner) {
        this.owner = owner;
    }
}
