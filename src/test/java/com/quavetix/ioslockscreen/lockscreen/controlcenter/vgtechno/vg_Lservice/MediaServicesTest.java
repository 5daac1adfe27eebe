/*
 * Robolectric tests that drive the music service, the notification service, the lock panel and the
 * push receiver through shadowed system services, then check views, dispatched key events, started
 * intents and posted notifications. IosMusicService publishes the current track through static
 * fields (playbackState, metadata, transportControls) that the panel reads, so these live across
 * test instances and are reset before each test. A typical test builds the panel and the service,
 * feeds a session or an intent in through a shadow, then idles the main looper so queued work runs
 * before any assertion. One test changes the default time zone, which is restored after every
 * test.
 */
package com.quavetix.ioslockscreen.lockscreen.controlcenter.vgtechno.vg_Lservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.media.session.MediaSessionManager;
import android.media.session.PlaybackState;
import android.os.Bundle;
import android.service.notification.StatusBarNotification;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.google.firebase.messaging.RemoteMessage;
import com.quavetix.controlcenter.lockscreen.controlcenter.vgtechno.R;
import com.quavetix.ioslockscreen.lockscreen.controlcenter.vgtechno.vg_activity.VG_FirstActivity;
import com.quavetix.ioslockscreen.lockscreen.controlcenter.vgtechno.vg_activity.VG_HomeActivity;
import com.quavetix.ioslockscreen.lockscreen.controlcenter.vgtechno.vg_utils.FirebaseMessageReceiver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaSessionManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;

import app.controlcenter.LockScreenController;
import model.ControlItem;
import ui.NotificationAdapter;

@RunWith(RobolectricTestRunner.class)
public class MediaServicesTest {
    /**
     * The themed wrapper lets the panel and adapter views inflated from it resolve attributes of
     * ServiceLockTheme, which the bare application context does not carry.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final Context themed = new ContextThemeWrapper(app, R.style.ServiceLockTheme);

    /**
     * Read once per test instance, before any test changes the zone, so restoreZone can put back
     * the value that was in force.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @Before
    public void resetPublishedTrack() {
        // These statics outlive a test. Stopped plus null metadata is the "no track" state, so a
        // track published by one test cannot leak into the next.
        IosMusicService.playbackState = PlaybackState.STATE_STOPPED;
        IosMusicService.metadata = null;
    }

    @After
    public void restoreZone() {
        // Without this, the half-hour zone set in one test would stay the default for later tests
        // in the same JVM.
        TimeZone.setDefault(zone);
    }

    /**
     * Builds a real MediaSession only to obtain a token, then has the controller's shadow report
     * the metadata. Only title, album artist and duration are set (215000 ms, which is 3:35).
     * Artist and album are left out, and the first test relies on that for its fallbacks. The
     * playback state starts at position 0.
     */
    private MediaController session(String title, int state) {
        MediaController controller = new MediaController(app, new MediaSession(app, title).getSessionToken());
        shadowOf(controller).setMetadata(new MediaMetadata.Builder()
                .putString(MediaMetadata.METADATA_KEY_TITLE, title)
                .putString(MediaMetadata.METADATA_KEY_ALBUM_ARTIST, title + " band")
                .putLong(MediaMetadata.METADATA_KEY_DURATION, 215000L).build());
        shadowOf(controller).setPlaybackState(state(state, 0L));
        return controller;
    }

    private static PlaybackState state(int state, long position) {
        // Speed 1f means normal playback. The position is in milliseconds.
        return new PlaybackState.Builder().setState(state, position, 1f).build();
    }

    private LockScreenController lockPanel() {
        // The second constructor argument is null here. createView must run before musicViews is
        // read, because it builds the views the tests inspect.
        LockScreenController panel = new LockScreenController(themed, null);
        panel.createView();
        return panel;
    }

    private static void idle() {
        // Runs every task currently queued on the main looper. Without it, posted updates would
        // not yet show in the panel.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * Trace: position 65000 ms gives 01:05 elapsed. Remaining is 215000 - 65000 = 150000 ms, which
     * gives "- 02:30". If either were formatted as a time of day, the +5:30 offset would shift the
     * minutes.
     */
    @Test
    public void publishedTrackReachesLockPanelAndStopHidesIt() {
        // A half-hour zone: the track times are durations, which no zone offset may change.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        LockScreenController panel = lockPanel();
        // The service is created only after the panel exists.
        Robolectric.buildService(IosMusicService.class).create();
        MediaController controller = session("Song", PlaybackState.STATE_PLAYING);
        // The controller is registered with the session manager only after the service has been
        // created.
        shadowOf((MediaSessionManager) app.getSystemService(Context.MEDIA_SESSION_SERVICE)).addController(controller);
        PlaybackState playing = state(PlaybackState.STATE_PLAYING, 65000L);
        shadowOf(controller).setPlaybackState(playing);
        // Fires the callbacks registered on this controller. Setting the shadow's state alone does
        // not notify anyone.
        shadowOf(controller).executeOnPlaybackStateChanged(playing);
        idle();

        LockScreenController.MusicViews views = panel.musicViews;
        assertEquals(View.VISIBLE, views.musicPanel.getVisibility());
        assertEquals("Song", views.songText.getText().toString());
        // The artist falls back to the album artist; the empty album to the device model.
        assertEquals("Song band", views.bandText.getText().toString());
        assertEquals(android.os.Build.MODEL, views.albumText.getText().toString());
        assertEquals("01:05", views.startTimeText.getText().toString());
        assertEquals("- 02:30", views.endTimeText.getText().toString());
        // While playing, the button shows the pause icon. The next test checks that it flips to
        // the play icon.
        assertEquals(R.drawable.ios11_music_controller_pause, shadowOf(views.playButton.getDrawable()).getCreatedFromResId());

        PlaybackState stopped = state(PlaybackState.STATE_STOPPED, 0L);
        shadowOf(controller).setPlaybackState(stopped);
        shadowOf(controller).executeOnPlaybackStateChanged(stopped);
        idle();
        // A stopped state hides the whole music panel rather than just clearing its texts.
        assertEquals(View.GONE, views.musicPanel.getVisibility());
    }

    @Test
    public void playingSessionWinsOverTheFirstAndPlayPauseSendsTheKey() {
        MediaSessionManager manager = (MediaSessionManager) app.getSystemService(Context.MEDIA_SESSION_SERVICE);
        shadowOf(manager).addController(session("Paused", PlaybackState.STATE_PAUSED));
        shadowOf(manager).addController(session("Playing", PlaybackState.STATE_PLAYING));
        LockScreenController panel = lockPanel();
        Robolectric.buildService(IosMusicService.class).create();
        idle();
        assertEquals("Playing", panel.musicViews.songText.getText().toString());

        // No new playback state is delivered here, so the icon change checked below comes from the
        // click itself.
        panel.musicViews.playButton.performClick();
        List<KeyEvent> keys = shadowOf((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).getDispatchedMediaKeyEvents();
        // One click gives a down/up pair of KEYCODE_MEDIA_PLAY_PAUSE sent through AudioManager, in
        // that order.
        assertEquals(2, keys.size());
        assertEquals(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE, keys.get(0).getKeyCode());
        assertEquals(KeyEvent.ACTION_DOWN, keys.get(0).getAction());
        assertEquals(KeyEvent.ACTION_UP, keys.get(1).getAction());
        assertEquals(R.drawable.ios11_music_controller_play, shadowOf(panel.musicViews.playButton.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aSessionLeftBehindNoLongerReachesTheService() {
        MediaSessionManager manager = (MediaSessionManager) app.getSystemService(Context.MEDIA_SESSION_SERVICE);
        MediaController old = session("Old", PlaybackState.STATE_PAUSED);
        shadowOf(manager).addController(old);
        LockScreenController panel = lockPanel();
        Robolectric.buildService(IosMusicService.class).create();
        shadowOf(manager).addController(session("New", PlaybackState.STATE_PLAYING));
        idle();
        assertEquals("New", panel.musicViews.songText.getText().toString());

        shadowOf(old).executeOnPlaybackStateChanged(state(PlaybackState.STATE_STOPPED, 0L));
        // Both a stop and a destroy are sent, so neither path of the old session's callbacks can
        // reach the service.
        shadowOf(old).executeOnSessionDestroyed();
        idle();
        assertEquals(View.VISIBLE, panel.musicViews.musicPanel.getVisibility());
        assertEquals("New", panel.musicViews.songText.getText().toString());
        assertNotNull(IosMusicService.transportControls);
    }

    /** Sessions as the system gives them before notification access is granted. */
    @Implements(MediaSessionManager.class)
    public static class ShadowDeniedSessions extends ShadowMediaSessionManager {
        /**
         * Every call throws SecurityException, as the system does when the app lacks notification
         * access.
         */
        @Implementation
        @Override
        protected List<MediaController> getActiveSessions(ComponentName notificationListener) {
            throw new SecurityException("Missing permission to control media.");
        }
    }

    @Test
    @Config(shadows = ShadowDeniedSessions.class)
    public void startWithoutNotificationAccessKeepsTheServiceUp() {
        // startCommand(0, 1) passes flags 0 and start id 1. Getting the service back shows that
        // create and start survive the exception, and that no controller is kept.
        IosMusicService service = Robolectric.buildService(IosMusicService.class).create().startCommand(0, 1).get();
        assertNull(service.mediaController);
    }

    private Notification notification(PendingIntent contentIntent) {
        // The content intent may be null. The "c" channel only has to exist as an id for the
        // builder.
        return new Notification.Builder(app, "c").setSmallIcon(R.drawable.logo).setContentIntent(contentIntent).build();
    }

    @Test
    public void notificationServiceOpensByKeyThroughHomeActivity() {
        IosNotificationService service = Robolectric.buildService(IosNotificationService.class).create().get();
        PendingIntent contentIntent = PendingIntent.getActivity(app, 5, new Intent("open.me"), PendingIntent.FLAG_IMMUTABLE);
        // The shadow returns the key the service later uses to find this notification.
        String key = shadowOf(service).addActiveNotification("some.app", 1, notification(contentIntent));
        // A second notification with no content intent makes sure the lookup picks by key, not
        // just the only entry.
        shadowOf(service).addActiveNotification("some.app", 2, notification(null));

        // The opened notification is named only by its key in this extra.
        service.onStartCommand(new Intent().putExtra("com.android.lockscreen.opennotification", key), 0, 1);

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(VG_HomeActivity.class.getName(), started.getComponent().getClassName());
        // Code 7 tells VG_HomeActivity to send the forwarded pendingIntent rather than open a
        // shortcut.
        assertEquals(7, started.getIntExtra("ACTIVITY_CALL", 0));
        assertEquals(contentIntent, started.getParcelableExtra("pendingIntent"));
    }

    @Test
    public void adapterDeleteActionCancelsThatNotificationByKey() {
        IosNotificationService service = Robolectric.buildService(IosNotificationService.class).create().get();
        String first = shadowOf(service).addActiveNotification("some.app", 1, notification(null));
        String second = shadowOf(service).addActiveNotification("some.app", 2, notification(null));
        ControlItem item = new ControlItem();
        item.key = first;
        item.title = "Hello";
        NotificationAdapter adapter = new NotificationAdapter(themed, new ArrayList<>(Arrays.asList(item)), null);
        FrameLayout parent = new FrameLayout(themed);
        // The holder is created for the view type the adapter reports at position 0, as
        // RecyclerView would do.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(0));
        adapter.onBindViewHolder(holder, 0);
        assertEquals("Hello", ((TextView) holder.itemView.findViewById(R.id.tv_itemtitle)).getText().toString());

        holder.itemView.findViewById(R.id.ios_notification_deleteaction).performClick();
        // Robolectric only records the service start, so the test hands the intent to
        // onStartCommand itself.
        Intent delete = shadowOf(app).getNextStartedService();
        assertEquals(IosNotificationService.class.getName(), delete.getComponent().getClassName());
        service.onStartCommand(delete, 0, 1);

        StatusBarNotification[] left = service.getActiveNotifications();
        // Only the notification whose key was on the item is cancelled. The second one stays.
        assertEquals(1, left.length);
        assertEquals(second, left[0].getKey());
    }

    @Test
    public void pushMessageWithNotificationPartPostsItOnlyThen() {
        FirebaseMessageReceiver receiver = Robolectric.buildService(FirebaseMessageReceiver.class).create().get();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // A data-only message carries no notification part, so nothing may be posted.
        receiver.onMessageReceived(new RemoteMessage.Builder("sender@fcm.googleapis.com").addData("k", "v").build());
        assertEquals(0, shadowOf(manager).size());

        // Built from a raw bundle in FCM's key format, so the message carries a notification part
        // with this title and body.
        Bundle bundle = new Bundle();
        bundle.putString("gcm.n.e", "1");
        bundle.putString("gcm.n.title", "Sale");
        bundle.putString("gcm.n.body", "Half price today");
        receiver.onMessageReceived(new RemoteMessage(bundle));

        Notification posted = shadowOf(manager).getNotification(0);
        assertNotNull(posted);
        assertEquals("notification_channel", posted.getChannelId());
        assertNotNull(manager.getNotificationChannel("notification_channel"));
        // The saved intent behind the PendingIntent shows where tapping the notification leads.
        Intent opens = shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals(VG_FirstActivity.class.getName(), opens.getComponent().getClassName());
        // The custom RemoteViews are inflated into a real view so their texts can be read.
        View shown = posted.contentView.apply(app, new FrameLayout(app));
        assertEquals("Sale", ((TextView) shown.findViewById(R.id.title)).getText().toString());
        assertEquals("Half price today", ((TextView) shown.findViewById(R.id.message)).getText().toString());
    }
}
