/*
 * Builds and drives the lock screen view: a clock, a music panel and a notification list. The
 * clock is redrawn on TIME_TICK, TIME_SET and TIMEZONE_CHANGED broadcasts. The music panel is
 * filled by updateMusic from static playback fields of IosMusicService, and the volume bar follows
 * system settings changes through VolumeObserver. The constructor registers the two receivers,
 * createView inflates the layout once and registers the observer, and release unregisters all
 * three, so the calls must come in that order. Views are looked up only in createView, so
 * updateClock and updateMusic need it to have run first.
 */
package app.controlcenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaMetadata;
import android.media.session.PlaybackState;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

import com.quavetix.controlcenter.lockscreen.controlcenter.vgtechno.R;
import com.quavetix.ioslockscreen.lockscreen.controlcenter.vgtechno.vg_Lservice.IosMusicService;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;

import model.ControlItem;
import lock.LockCallback;
import ui.NotificationAdapter;

public final class LockScreenController {
    public View rootView = null;
    public Context context;
    public LockCallback callback;
    /**
     * True while IosMusicService reports playing or paused; setPanelVisible uses it to decide
     * whether showing the panel is allowed.
     */
    public boolean mediaActive = false;
    /**
     * Chooses the clock pattern in updateClock: "HH:mm" when true, and "hh:mm a" with an AM/PM
     * marker when false.
     */
    public boolean use24Hour = true;
    public boolean isPlaying = false;
    /**
     * Compared by reference in updateMusic, so the art and titles are rewritten only when the
     * service holds a different metadata object.
     */
    public MediaMetadata lastMetadata = null;
    /**
     * Outer visibility gate for the music panel: media state alone cannot show the panel while
     * this is false.
     */
    public boolean panelVisible = true;
    public TextView timeText;
    public TextView dateText;
    public RecyclerView recyclerView;
    public ArrayList<ControlItem> controlItems = new ArrayList<>();
    public LockScreenController.MusicViews musicViews = new LockScreenController.MusicViews();
    public LockScreenController.TimeReceiver timeReceiver = new LockScreenController.TimeReceiver();
    public BroadcastReceiver mediaUpdateReceiver;
    public VolumeObserver volumeObserver;

    public LockScreenController(Context context, LockCallback callback) {
        this.context = context;
        this.callback = callback;
        IntentFilter timeFilter = new IntentFilter();
        // TIME_TICK arrives once a minute and only to receivers registered in code, as here;
        // TIME_SET and TIMEZONE_CHANGED cover manual clock and zone changes between ticks.
        timeFilter.addAction("android.intent.action.TIME_TICK");
        timeFilter.addAction("android.intent.action.TIMEZONE_CHANGED");
        timeFilter.addAction("android.intent.action.TIME_SET");
        // From here on, each of these broadcasts calls updateClock, which writes to views that
        // exist only after createView.
        this.context.registerReceiver(this.timeReceiver, timeFilter);
        IntentFilter mediaUpdateFilter = new IntentFilter();
        int playbackState = IosMusicService.playbackState;
        // A custom media update broadcast, handled by MediaUpdateReceiver.
        mediaUpdateFilter.addAction("com.lockscreenios.MEDIA_UPDATE");
        this.mediaUpdateReceiver = new MediaUpdateReceiver(this);
        // From API 33 a receiver of the app's own action is registered as not exported; with
        // targetSdk 34 and up, a registration without the flag throws.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            this.context.registerReceiver(mediaUpdateReceiver, mediaUpdateFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            this.context.registerReceiver(mediaUpdateReceiver, mediaUpdateFilter);
        }
    }

    public final View createView() {
        // Inflates and wires the layout only on the first call, and later calls return the same
        // view. Because of this, the listeners and the volume observer are registered once.
        if (this.rootView == null) {
            this.rootView = LayoutInflater.from(this.context).inflate(R.layout.ios_lockscreen, null);
            this.timeText = this.rootView.findViewById(R.id.tv_time);
            this.dateText = this.rootView.findViewById(R.id.tv_date);
            this.musicViews.musicPanel = this.rootView.findViewById(R.id.ios_music_panel);
            this.musicViews.albumArt = this.rootView.findViewById(R.id.ios_music_icon);
            this.musicViews.albumText = this.rootView.findViewById(R.id.ios_music_albumtext);
            this.musicViews.songText = this.rootView.findViewById(R.id.ios_music_songtext);
            this.musicViews.bandText = this.rootView.findViewById(R.id.ios_music_bandtext);
            this.musicViews.timeSeekBar = this.rootView.findViewById(R.id.ios_musictime_seekbar);
            this.musicViews.startTimeText = this.rootView.findViewById(R.id.ios_music_start_time);
            this.musicViews.endTimeText = this.rootView.findViewById(R.id.ios_music_end_time);
            this.tintSeekBar(this.musicViews.timeSeekBar);
            this.musicViews.timeSeekBar.setOnSeekBarChangeListener(new MusicSeekBarListener());
            // "audio" is the AUDIO_SERVICE name; the manager is kept for the volume bar and the
            // observer.
            this.musicViews.audioManager = (AudioManager) this.context.getSystemService("audio");
            this.musicViews.previousButton = this.rootView.findViewById(R.id.ios_music_previousbtn);
            this.musicViews.previousButton.setOnClickListener(new PreviousTrackClickListener(this));
            this.musicViews.nextButton = this.rootView.findViewById(R.id.ios_music_nextbtn);
            this.musicViews.nextButton.setOnClickListener(new NextTrackClickListener(this));
            this.musicViews.playButton = this.rootView.findViewById(R.id.ios_music_playbtn);
            this.musicViews.playButton.setOnClickListener(new PlayPauseClickListener(this));
            this.musicViews.volumeSeekBar = this.rootView.findViewById(R.id.ios_musicvoice_seekbar);
            this.tintSeekBar(this.musicViews.volumeSeekBar);
            // The bar's range equals the music stream's volume steps, so a progress value is a
            // stream volume index with no scaling.
            this.musicViews.volumeSeekBar.setMax(this.musicViews.audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
            this.musicViews.volumeSeekBar.setProgress(this.musicViews.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
            this.musicViews.volumeSeekBar.setOnSeekBarChangeListener(new VolumeSeekBarListener(this));
            // Runs only after every music view has been found, since it writes to all of them; it
            // shows or hides the panel for the current playback state.
            this.updateMusic();
            this.volumeObserver = new VolumeObserver(new Handler());
            // With notifyForDescendants true, a change to any system setting triggers onChange,
            // which rereads the music stream volume into the bar.
            this.context.getContentResolver().registerContentObserver(Settings.System.CONTENT_URI, true,
                    this.volumeObserver);
            this.recyclerView = this.rootView.findViewById(R.id.ios_recycleview);
            this.recyclerView.setLayoutManager(new LinearLayoutManager(this.context, RecyclerView.VERTICAL, false));
            ScrollView scroll = this.rootView.findViewById(R.id.ios_scroll);
            OverScrollDecoratorHelper.setUpOverScroll(scroll);
            recyclerView.setHasFixedSize(true);
            NotificationAdapter adapter = new NotificationAdapter(this.context, this.controlItems, this.callback);
            recyclerView.setAdapter(adapter);
            recyclerView.setNestedScrollingEnabled(false);
            // Each notification row gets lock_home_margin_recycleitems pixels of space below it.
            recyclerView.addItemDecoration(new SpacingItemDecoration(this.context.getResources().getDimensionPixelSize(R.dimen
                            .lock_home_margin_recycleitems)));
        }

        return this.rootView;
    }

    /**
     * Drops the receivers and the volume observer; the lock view calls it once it is taken off the
     * window. createView must have run.
     */
    public final void release() {
        this.context.unregisterReceiver(this.timeReceiver);
        this.context.unregisterReceiver(this.mediaUpdateReceiver);
        this.context.getContentResolver().unregisterContentObserver(this.volumeObserver);
    }

    /**
     * Hiding always takes effect, but showing only takes effect while mediaActive is true.
     * Example: setPanelVisible(true) with nothing playing leaves the panel gone, and a later
     * updateMusic that finds playback shows it.
     */
    public final void setPanelVisible(boolean visible) {
        this.panelVisible = visible;
        if (!this.panelVisible) {
            this.musicViews.musicPanel.setVisibility(View.GONE);
        } else if (this.mediaActive) {
            this.musicViews.musicPanel.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Shows the pause icon while isPlaying is true and the play icon otherwise, so the button
     * always offers the opposite action.
     */
    public final void updatePlayButton() {
        if (this.isPlaying) {
            this.musicViews.playButton.setImageResource(R.drawable.ios11_music_controller_pause);
        } else {
            this.musicViews.playButton.setImageResource(R.drawable.ios11_music_controller_play);
        }
    }

    /**
     * Multiplies both the track and the thumb by hint_txt_color. Any exception, such as a bar with
     * no thumb drawable, is printed, and the bar keeps its default colors.
     */
    public final void tintSeekBar(SeekBar seekBar) {
        try {
            Drawable progressDrawable = seekBar.getProgressDrawable();
            progressDrawable.setColorFilter(this.context.getResources().getColor(R.color.hint_txt_color), PorterDuff.Mode.MULTIPLY);
            Drawable thumb = seekBar.getThumb();
            thumb.setColorFilter(this.context.getResources().getColor(R.color.hint_txt_color),
                    PorterDuff.Mode.MULTIPLY);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Mirrors IosMusicService into the panel. Playing or paused counts as active media; any other
     * state hides the panel regardless of panelVisible.
     */
    public final void updateMusic() {
        int mediaState = IosMusicService.playbackState;
        if (mediaState == PlaybackState.STATE_PLAYING || mediaState == PlaybackState.STATE_PAUSED) {
            this.mediaActive = true;
            if (this.panelVisible) {
                this.musicViews.musicPanel.setVisibility(View.VISIBLE);
            }

            MediaMetadata metadata = IosMusicService.metadata;
            // Reference comparison: the same metadata object skips the bitmap and text updates, so
            // repeated calls for one track only refresh the times.
            if (metadata != this.lastMetadata) {
                this.lastMetadata = metadata;
                Bitmap albumArt = IosMusicService.albumArt;
                if (albumArt != null) {
                    this.musicViews.albumArt.setImageBitmap(albumArt);
                } else {
                    this.musicViews.albumArt.setImageDrawable(this.context.getResources().getDrawable(R.drawable.ic_music_thumb));
                }

                this.musicViews.albumText.setText(IosMusicService.album);
                this.musicViews.songText.setText(IosMusicService.title);
                this.musicViews.bandText.setText(IosMusicService.artist);
            }

            long totalDuration = IosMusicService.duration;
            long currentPosition = IosMusicService.playbackPosition;
            // Example: a duration of 240000 ms and a position of 60000 ms give "01:00", "- 03:00",
            // a bar max of 240000 and progress 60000. Because the pattern is mm:ss, an hour or
            // more wraps: 3720000 ms shows "02:00".
            this.musicViews.startTimeText.setText(this.musicViews.timeFormat.format(currentPosition));
            this.musicViews.endTimeText.setText("- " + this.musicViews.timeFormat.format(totalDuration - currentPosition));
            this.musicViews.timeSeekBar.setMax((int) IosMusicService.duration);
            this.musicViews.timeSeekBar.setProgress((int) IosMusicService.playbackPosition);
            // Only one timer runs at a time; a stale one would keep moving the bar from an older
            // position.
            if (this.musicViews.progressTimer != null) {
                this.musicViews.progressTimer.cancel();
            }

            if (IosMusicService.playbackState == PlaybackState.STATE_PLAYING) {
                // A known duration counts down the time left. Example: 180000 ms left gives one
                // tick per second, and a tick with 179000 remaining sets the bar to 240000 -
                // 179000 = 61000. onTick rereads IosMusicService.duration each time.
                if (IosMusicService.duration > 0L) {
                    this.musicViews.progressTimer = new CountDownTimer(IosMusicService.duration - IosMusicService.playbackPosition,
                            1000L) {
                        @Override
                        public final void onFinish() {
                        }

                        @Override
                        public final void onTick(long remaining) {
                            LockScreenController.this.musicViews.timeSeekBar.setProgress((int) (IosMusicService.duration - remaining));
                            LockScreenController.this.musicViews.startTimeText.setText(LockScreenController.this.musicViews.timeFormat.format(IosMusicService.duration - remaining));
                            LockScreenController.this.musicViews.endTimeText.setText("- " + LockScreenController.this.musicViews.timeFormat.format(remaining));
                        }
                    };
                } else {
                    // With no duration, only the elapsed label moves, counting up from 00:00 at
                    // this call for at most one hour; the bar and the end label are left alone.
                    this.musicViews.progressTimer = new CountDownTimer(3600000L, 1000L) {
                        @Override
                        public final void onFinish() {
                        }

                        @Override
                        public final void onTick(long remaining) {
                            LockScreenController.this.musicViews.startTimeText.setText(LockScreenController.this.musicViews.timeFormat.format(3600000L - remaining));
                        }
                    };
                }

                this.musicViews.progressTimer.start();
                // isPlaying is set only from the playing state; paused clears it, so the button
                // offers play.
                this.isPlaying = true;
            } else {
                this.isPlaying = false;
            }

            this.updatePlayButton();
        } else {
            this.mediaActive = false;
            this.musicViews.musicPanel.setVisibility(View.GONE);
        }

    }

    /**
     * Uses the default time zone and locale. The date pattern gives the full weekday, the full
     * month name and the day of month without padding. A new formatter is built on each call, so a
     * change of use24Hour shows on the next tick.
     */
    public final void updateClock() {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat timeFormat;
        if (this.use24Hour) {
            timeFormat = new SimpleDateFormat("HH:mm");
        } else {
            timeFormat = new SimpleDateFormat("hh:mm a");
        }

        this.timeText.setText(timeFormat.format(calendar.getTime()));
        SimpleDateFormat dateFormat = new SimpleDateFormat("EEEE, MMMM d");
        this.dateText.setText(dateFormat.format(calendar.getTime()));
    }

    /**
     * Holds the music panel views, the audio manager and the running progress timer, filled in by
     * createView and updateMusic.
     */
    public static final class MusicViews {
        public AudioManager audioManager;
        public SimpleDateFormat timeFormat;
        public View musicPanel;
        public ImageView albumArt;
        public TextView albumText;
        public TextView songText;
        public TextView bandText;
        public SeekBar timeSeekBar;
        public SeekBar volumeSeekBar;
        public TextView startTimeText;
        public TextView endTimeText;
        public ImageView nextButton;
        public ImageView playButton;
        public ImageView previousButton;
        /**
         * The countdown that drives the progress bar while playing. On every updateMusic with
         * active media, the old one is cancelled and a new one replaces it.
         */
        public CountDownTimer progressTimer;

        public MusicViews() {
            this.progressTimer = null;
            this.timeFormat = new SimpleDateFormat("mm:ss");
            // Durations, not times of day: formatted in UTC so no zone offset is added.
            this.timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        }
    }

    /**
     * Adds a bottom gap of spacing pixels under every item, with no offset on the other sides.
     */
    public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
        public int spacing;

        public SpacingItemDecoration(int gapSpacing) {
            this.spacing = gapSpacing;
        }

        @Override
        public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.set(0, 0, 0, 0);
            outRect.set(0, 0, 0, this.spacing);
        }
    }

    /**
     * All three registered actions lead to the same full redraw of the time and date.
     */
    public final class TimeReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            LockScreenController.this.updateClock();
        }
    }

    /**
     * Keeps the volume bar in step with the music stream whenever system settings change,
     * including changes made outside this screen.
     */
    public final class VolumeObserver extends ContentObserver {
        @Override
        public final boolean deliverSelfNotifications() {
            return super.deliverSelfNotifications();
        }

        @Override
        public final void onChange(boolean selfChange) {
            super.onChange(selfChange);
            // Skips changes that arrive before createView has found the bar and the audio manager.
            if (LockScreenController.this.musicViews.volumeSeekBar != null && LockScreenController.this.musicViews.audioManager != null) {
                LockScreenController.this.musicViews.volumeSeekBar.setProgress(LockScreenController.this.musicViews.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
            }

        }

        public VolumeObserver(Handler handler) {
            super(handler);
        }
    }
}
