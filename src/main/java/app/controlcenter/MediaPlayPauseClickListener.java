/*
 * Sends a KEYCODE_MEDIA_PLAY_PAUSE down and up through the owner's AudioManager, then flips
 * owner.isPlaying and redraws the button. The flag is flipped locally, without reading the
 * player's state back.
 */
package app.controlcenter;

import android.view.KeyEvent;
import android.view.View;

public final class MediaPlayPauseClickListener implements View.OnClickListener {
    public final ControlCenterView owner;

    @Override
    public void onClick(View v) {
        KeyEvent pause = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
        KeyEvent playPause = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
        this.owner.audioManager.dispatchMediaKeyEvent(pause);
        this.owner.audioManager.dispatchMediaKeyEvent(playPause);
        this.owner.isPlaying = !this.owner.isPlaying;
        this.owner.updatePlayButton();
    }

    public MediaPlayPauseClickListener(ControlCenterView owner) {
        this.owner = owner;
    }
}
