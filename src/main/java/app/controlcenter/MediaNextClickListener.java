/*
 * Skips to the next track by sending a KEYCODE_MEDIA_NEXT down event and then an up event through
 * the owner's AudioManager. The system receives the pair as one complete media key press.
 */
package app.controlcenter;

import android.view.KeyEvent;
import android.view.View;

public final class MediaNextClickListener implements View.OnClickListener {
    public final ControlCenterView owner;

    @Override
    public void onClick(View v) {
        KeyEvent key_event_1 = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_NEXT);
        KeyEvent key_event_2 = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MEDIA_NEXT);
        this.owner.audioManager.dispatchMediaKeyEvent(key_event_1);
        this.owner.audioManager.dispatchMediaKeyEvent(key_event_2);
    }

    public MediaNextClickListener(ControlCenterView owner) {
        this.owner = owner;
    }
}
