/*
 * Maps user drags on a seek bar to seeks on the music service's static transport controls, taking
 * progress as the target position.
 */
package app.controlcenter;

import android.widget.SeekBar;

import com.quavetix.ioslockscreen.lockscreen.controlcenter.vgtechno.vg_Lservice.IosMusicService;

public final class MusicSeekBarListener
        implements SeekBar.OnSeekBarChangeListener {
    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Changes made from code are skipped, so the bar can follow playback without seeking.
        if (fromUser) {
            IosMusicService.transportControls.seekTo(progress);
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
