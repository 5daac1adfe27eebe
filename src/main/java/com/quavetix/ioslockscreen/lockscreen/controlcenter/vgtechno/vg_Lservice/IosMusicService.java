/*
 * Follows the device's active media sessions and publishes the chosen one's metadata and playback
 * state in static fields. Every update ends in a "com.lockscreenios.MEDIA_UPDATE" broadcast.
 * onCreate, and onStartCommand while no controller is held, pick a controller with
 * chooseController, register one shared callback on it and call updateMediaInfo. The
 * active-sessions listener repeats that whenever the session list changes, moving the callback to
 * the new controller. The MediaPlayer, audio-focus and notification callbacks do nothing; listing
 * sessions relies on this being an enabled notification listener.
 */
package com.quavetix.ioslockscreen.lockscreen.controlcenter.vgtechno.vg_Lservice;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaMetadata;
import android.media.MediaPlayer;
import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.media.session.MediaSessionManager;
import android.media.session.PlaybackState;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import java.util.List;
import java.util.Objects;

public class IosMusicService extends NotificationListenerService implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener, AudioManager.OnAudioFocusChangeListener {
    /**
     * Names this listener to getActiveSessions, which accepts the call only for an enabled
     * notification listener.
     */
    public ComponentName componentName;
    /**
     * The session currently followed. It is null when no session exists or access was refused.
     */
    public MediaController mediaController;
    public MediaSessionManager sessionManager;
    /**
     * The static fields hold the last published values. updateMediaInfo writes them before each
     * broadcast.
     */
    public static String artist;
    public static Bitmap albumArt;
    public static String title;
    public static String album;
    /**
     * Overwritten only when metadata is published, so it can keep a previous track's value.
     */
    public static long duration;
    /**
     * Set by chooseController, and cleared when no session remains or the session is destroyed.
     */
    public static MediaController.TransportControls transportControls;

    public static long playbackPosition;

    /**
     * Created once by initCallback and reused, so the same object can be unregistered from one
     * controller and registered on the next.
     */
    public MediaController.Callback controllerCallback = null;
    /**
     * Kept so that onDestroy can remove the same listener.
     */
    public MediaSessionManager.OnActiveSessionsChangedListener sessionsListener = null;

    public static MediaMetadata metadata;

    public static int playbackState = PlaybackState.STATE_STOPPED;

    /**
     * Empty: the class extends NotificationListenerService only for the access that
     * getActiveSessions needs.
     */
    @Override
    public final void onNotificationPosted(StatusBarNotification sbn) {
    }

    @Override
    public final void onNotificationRemoved(StatusBarNotification sbn) {
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
    }

    @Override
    public final boolean onError(MediaPlayer mp, int what, int extra) {
        return false;
    }

    @Override
    public final void onPrepared(MediaPlayer mp) {
    }

    @Override
    public final void onAudioFocusChange(int focusChange) {
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return super.onBind(intent);
    }


    /**
     * A no-op after the first call, so repeated session switches never create a second callback.
     */
    public final void initCallback() {
        if (this.controllerCallback != null) {
            return;
        }
        this.controllerCallback = new MediaController.Callback() {

            @Override
            public void onPlaybackStateChanged(PlaybackState state) {
                super.onPlaybackStateChanged(state);
                // Takes state and position from the report. updateMediaInfo then prefers the
                // controller's own state when it has one.
                IosMusicService.playbackState = state.getState();
                IosMusicService.playbackPosition = state.getPosition();
                updateMediaInfo();
            }

            @Override
            public void onMetadataChanged(MediaMetadata data) {
                super.onMetadataChanged(data);

                metadata = data;
                updateMediaInfo();
            }

            @Override
            public void onSessionEvent(String event, Bundle extras) {
                super.onSessionEvent(event, extras);
                // Any session event resets the published position to 0.
                playbackPosition = 0;
                updateMediaInfo();
            }

            @Override
            public void onSessionDestroyed() {
                super.onSessionDestroyed();

                // Clears everything so that updateMediaInfo, seeing no controller and no metadata,
                // nulls the text fields and broadcasts.
                mediaController = null;
                transportControls = null;
                metadata = null;
                playbackState = PlaybackState.STATE_STOPPED;

                playbackPosition = 0;
                updateMediaInfo();
            }

            @Override
            public void onAudioInfoChanged(MediaController.PlaybackInfo info) {
                super.onAudioInfoChanged(info);


            }

            @Override
            public void onExtrasChanged(Bundle extras) {
                super.onExtrasChanged(extras);

            }

            @Override
            public void onQueueChanged(List<MediaSession.QueueItem> queue) {
                super.onQueueChanged(queue);

            }

            @Override
            public void onQueueTitleChanged(CharSequence title) {
                super.onQueueTitleChanged(title);
            }
        };
    }

    /**
     * Prefers the first session that is STATE_PLAYING, and sets transportControls to match. For
     * example, [paused A, playing B] gives B, and [paused A, paused B] gives A. An empty list
     * returns null, clears transportControls and marks playback stopped.
     */
    public final MediaController chooseController(List<MediaController> controllers) {
        MediaController controller = null;
        for (int i = 0; i < controllers.size(); i++) {
            MediaController candidate = controllers.get(i);
            if (!(candidate == null || candidate.getPlaybackState() == null || candidate.getPlaybackState().getState() != PlaybackState.STATE_PLAYING)) {
                controller = candidate;
                transportControls = controller.getTransportControls();
                break;
            }
        }
        // With none playing, the first session is followed.
        if (controller == null && controllers.size() > 0) {
            controller = controllers.get(0);
            transportControls = controller.getTransportControls();
        }
        if (controller != null) {
            return controller;
        }
        transportControls = null;
        playbackState = PlaybackState.STATE_STOPPED;
        return controller;
    }

    /**
     * Fills the fields only when there is a controller, metadata and transport controls, and the
     * state is not STOPPED. Otherwise it clears the text fields only when metadata is null, so a
     * stopped session keeps its last values. It broadcasts on every path.
     */
    public final void updateMediaInfo() {
        MediaController mediaController = this.mediaController;
        if (!(mediaController == null || mediaController.getPlaybackState() == null)) {
            PlaybackState playbackState = this.mediaController.getPlaybackState();
            Objects.requireNonNull(playbackState);
            this.playbackState = playbackState.getState();
        }
        if (this.mediaController != null) {
            MediaMetadata mediaMetadata = this.metadata;
            if (!(mediaMetadata == null || transportControls == null || this.playbackState == PlaybackState.STATE_STOPPED)) {
                try {
                    // getLong gives 0 when the duration is absent.
                    duration = this.metadata.getLong(MediaMetadata.METADATA_KEY_DURATION);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Art falls back from ART to ALBUM_ART to DISPLAY_ICON and may end up null.
                Bitmap bitmap = this.metadata.getBitmap(MediaMetadata.METADATA_KEY_ART);
                this.albumArt = bitmap;
                if (bitmap == null) {
                    bitmap = this.metadata.getBitmap(MediaMetadata.METADATA_KEY_ALBUM_ART);
                    this.albumArt = bitmap;
                }
                if (bitmap == null) {
                    this.albumArt = this.metadata.getBitmap(MediaMetadata.METADATA_KEY_DISPLAY_ICON);
                }
               this.artist = this.metadata.getString(MediaMetadata.METADATA_KEY_ARTIST);
               this.title = this.metadata.getString(MediaMetadata.METADATA_KEY_TITLE);
                if (this.title == null) {
                    this.title = this.metadata.getString(MediaMetadata.METADATA_KEY_DISPLAY_TITLE);
                }
                this.album = this.metadata.getString(MediaMetadata.METADATA_KEY_ALBUM);
                // Artist falls back through album artist, author, display subtitle, writer and
                // composer, then "". For example, metadata with only a display subtitle "X"
                // publishes "X".
                if (this.artist == null) {
                    this.artist = this.metadata.getString(MediaMetadata.METADATA_KEY_ALBUM_ARTIST);
                }
                if (this.artist == null) {
                    this.artist = this.metadata.getString(MediaMetadata.METADATA_KEY_AUTHOR);
                }
                if (this.artist == null) {
                    this.artist = this.metadata.getString(MediaMetadata.METADATA_KEY_DISPLAY_SUBTITLE);
                }
                if (this.artist == null) {
                    this.artist = this.metadata.getString(MediaMetadata.METADATA_KEY_WRITER);
                }
                if (this.artist == null) {
                    this.artist = this.metadata.getString(MediaMetadata.METADATA_KEY_COMPOSER);
                }
               if (this.artist == null) {
                    this.artist = "";
                }
                if (this.title == null) {
                    this.title = "";
                }
                if (this.album == null) {
                    this.album = "";
                }
                // An empty album shows the device model instead.
                if (this.album.equals("")) {
                    this.album = Build.MODEL;
                }
                sendBroadcast(new Intent("com.lockscreenios.MEDIA_UPDATE"));
                return;
            }
        }
        if (this.metadata == null) {
           this.artist = null;
            this.album = null;
            this.title = null;
            this.albumArt = null;
        }
        sendBroadcast(new Intent("com.lockscreenios.MEDIA_UPDATE"));
    }

    /**
     * A SecurityException, raised while notification access is missing, leaves mediaController
     * null. The finally block still resets the position and broadcasts cleared info. On success,
     * updateMediaInfo therefore runs twice.
     */
    @Override
    public final void onCreate() {
        super.onCreate();
        this.componentName = new ComponentName(this, IosMusicService.class);
        MediaSessionManager mediaSessionManager = (MediaSessionManager) getSystemService(Context.MEDIA_SESSION_SERVICE);
        this.sessionManager = mediaSessionManager;
        try {
            MediaSessionManager.OnActiveSessionsChangedListener listener = new MediaSessionManager.OnActiveSessionsChangedListener() {

                @Override
                public void onActiveSessionsChanged(List<MediaController> list) {
                    // The callback leaves the controller it followed, or that session's reports
                    // would overwrite the new one's.
                    if (mediaController != null && controllerCallback != null) {
                        mediaController.unregisterCallback(controllerCallback);
                    }
                    mediaController = chooseController(list);
                    // With no sessions left, metadata is cleared so that updateMediaInfo nulls the
                    // published text.
                    if (mediaController == null) {
                        playbackState = PlaybackState.STATE_STOPPED;
                        metadata = null;
                        updateMediaInfo();
                        return;
                    }
                    initCallback();
                    mediaController.registerCallback(IosMusicService.this.controllerCallback);
                    metadata = mediaController.getMetadata();
                    playbackPosition = 0;
                    updateMediaInfo();
                }
            };
            this.sessionsListener = listener;
            mediaSessionManager.addOnActiveSessionsChangedListener(listener, componentName);
            mediaController = chooseController(sessionManager.getActiveSessions(this.componentName));
            if (mediaController != null) {
                initCallback();
                mediaController.registerCallback(controllerCallback);
                metadata = mediaController.getMetadata();
                mediaController.getSessionToken();
                playbackPosition = 0;
                updateMediaInfo();
            }
        } catch (SecurityException unused) {
            // Thrown while notification access has not been granted
        } finally {
            playbackPosition = 0;
            updateMediaInfo();
        }
    }

    /**
     * Detaches the callback and the sessions listener. The static metadata fields keep their last
     * values.
     */
    @Override
    public final void onDestroy() {
        playbackState = PlaybackState.STATE_STOPPED;
        if (mediaController != null && controllerCallback != null) {
            mediaController.unregisterCallback(controllerCallback);
        }
        mediaController = null;
        transportControls = null;
        this.sessionManager.removeOnActiveSessionsChangedListener(sessionsListener);
    }

    /**
     * While a controller is held, nothing is reselected. Otherwise it tries again, so a start
     * after a refused onCreate can pick a session up.
     */
    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        if (this.mediaController != null) {
            return START_STICKY;
        }
        try {
            MediaController chooseController = chooseController(this.sessionManager.getActiveSessions(this.componentName));
            this.mediaController = chooseController;
            if (chooseController != null) {
                initCallback();
                this.mediaController.registerCallback(this.controllerCallback);
                this.metadata = this.mediaController.getMetadata();
            }
        } catch (SecurityException unused) {
            // Thrown while notification access has not been granted
        } finally {
            this.playbackPosition = 0;
            updateMediaInfo();
        }
        return START_STICKY;
    }
}
