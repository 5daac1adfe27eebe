/*
 * Robolectric tests of five unrelated helpers, each test standing alone: a session bridge, the
 * ExtendableSavedState parcel round trip, FieldDescriptor equality, the AppOpenManager lifecycle
 * adapter and the VerticalSeekBar touch mapping. Each test builds its object directly and checks
 * it through plain JUnit assertions, so no activity is started.
 */
package app.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.Parcel;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.MethodCallsLogger;

import com.quavetix.ioslockscreen.lockscreen.controlcenter.vgtechno.AdManager.manage.AppOpenManager;
import com.quavetix.ioslockscreen.lockscreen.controlcenter.vgtechno.AdManager.manage.AppOpenManager_LifecycleAdapter;
import com.quavetix.ioslockscreen.lockscreen.controlcenter.vgtechno.vg_view.VerticalSeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.savedstate.ExtendableSavedState;
import descriptor.FieldDescriptor;
import m5.m2_2;

@RunWith(RobolectricTestRunner.class)
public class LibraryClassesTest {

    @Test
    public void sessionBridgeForwardsCallsAndWaitsForAnswers() {
        // The client's values set here are the ones the assertions later read back through the
        // bridge.
        m2_2 client = new m2_2("1:42:android:feed");
        client.screenName = "Home";
        SessionBridge bridge = new SessionBridge(client);
        Bundle params = new Bundle();
        params.putInt("count", 3);
        bridge.f("app", "opened", params);
        bridge.L("banner");

        // The getters wait for their task, which runs after the forwarded calls queued before it.
        assertEquals("1:42:android:feed", bridge.g0());
        assertEquals("Home", bridge.c0());
        assertEquals(client.appInstanceId, bridge.b0());
        // Exactly one event is recorded, with its params nested as a Bundle under "params".
        assertEquals(1, client.events.size());
        assertEquals("opened", client.events.get(0).getString("name"));
        assertEquals(3, client.events.get(0).getBundle("params").getInt("count"));
        assertTrue(client.exposedAdUnits.contains("banner"));
    }

    @Test
    public void extendableSavedStateSurvivesParcel() {
        // The super state is a Bundle so its content can be checked after the round trip.
        Bundle superState = new Bundle();
        superState.putString("view", "scroll");
        ExtendableSavedState state = new ExtendableSavedState(superState);
        Bundle first = new Bundle();
        first.putInt("x", 1);
        Bundle second = new Bundle();
        second.putString("y", "two");
        // Two entries, so the read side has to restore a map, not a single state.
        state.states.put("first", first);
        state.states.put("second", second);

        Parcel parcel = Parcel.obtain();
        state.writeToParcel(parcel, 0);
        // Rewinds the parcel; without this, reading would start after the written data.
        parcel.setDataPosition(0);
        // Reads through the ClassLoaderCreator form, handing over the test's class loader for the
        // contents.
        ExtendableSavedState read = (ExtendableSavedState) ((android.os.Parcelable.ClassLoaderCreator<?>) ExtendableSavedState.CREATOR)
                .createFromParcel(parcel, getClass().getClassLoader());
        parcel.recycle();

        assertEquals("scroll", ((Bundle) read.getSuperState()).getString("view"));
        // Both keyed states come back with their own contents.
        assertEquals(2, read.states.size());
        assertEquals(1, read.states.get("first").getInt("x"));
        assertEquals("two", read.states.get("second").getString("y"));
    }

    @Test
    public void fieldDescriptorEqualityCoversNameAndProperties() {
        // Two separately built descriptors with equal name and properties must be equal and hash
        // alike.
        FieldDescriptor a = new FieldDescriptor("id", Collections.singletonMap(Integer.class, 1));
        FieldDescriptor b = new FieldDescriptor("id", Collections.singletonMap(Integer.class, 1));
        assertEquals(a, b);
        assertEquals(a.hashCode(), b.hashCode());
        assertNotEquals(a, new FieldDescriptor("id", Collections.singletonMap(Integer.class, 2)));
        // of("id") is unequal to a descriptor with a property but equal to one with an empty map.
        assertNotEquals(a, FieldDescriptor.of("id"));
        assertEquals(FieldDescriptor.of("id"), new FieldDescriptor("id", new java.util.HashMap<>()));
    }

    @Test
    public void lifecycleAdapterStartsOncePerLogger() {
        // A one-element array, because the anonymous subclass cannot assign a local.
        int[] starts = {0};
        AppOpenManager manager = new AppOpenManager() {
            @Override
            public void onStart() {
                starts[0]++;
            }
        };
        AppOpenManager_LifecycleAdapter adapter = new AppOpenManager_LifecycleAdapter(manager);
        MethodCallsLogger logger = new MethodCallsLogger();
        // Repeated ON_START with the same logger, one call with the third argument true, and
        // ON_STOP together add only one start.
        adapter.callMethods(null, Lifecycle.Event.ON_START, false, logger);
        adapter.callMethods(null, Lifecycle.Event.ON_START, false, logger);
        adapter.callMethods(null, Lifecycle.Event.ON_START, true, logger);
        adapter.callMethods(null, Lifecycle.Event.ON_STOP, false, logger);
        assertEquals(1, starts[0]);
        // A fresh logger lets ON_START reach onStart again.
        adapter.callMethods(null, Lifecycle.Event.ON_START, false, new MethodCallsLogger());
        assertEquals(2, starts[0]);
    }

    @Test
    public void verticalDragSetsSeekBarProgress() {
        VerticalSeekBar bar = new VerticalSeekBar(RuntimeEnvironment.getApplication(), null);
        bar.setMax(100);
        // Measured and laid out 40 by 400 so the bar has a height to map touches against.
        bar.measure(View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        bar.layout(0, 0, 40, 400);
        List<String> heard = new ArrayList<>();
        bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                heard.add("changed " + progress + " " + fromUser);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                heard.add("start");
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                heard.add("stop");
            }
        });

        long now = SystemClock.uptimeMillis();
        // The down event starts tracking; the expected list shows no progress report for it.
        bar.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 20, 380, 0));
        // Moving to y 100 gives 75, matching (400 - 100) / 400 * 100 counted from the bottom.
        bar.onTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 20, 100, 0));
        // Moving sideways at the same height keeps the value, so the listener hears nothing new.
        bar.onTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, 25, 100, 0));
        // A point above the top clamps to the maximum, 100.
        bar.onTouchEvent(MotionEvent.obtain(now, now + 30, MotionEvent.ACTION_MOVE, 20, -50, 0));
        bar.onTouchEvent(MotionEvent.obtain(now, now + 40, MotionEvent.ACTION_UP, 20, -50, 0));

        assertEquals(100, bar.getProgress());
        assertEquals(List.of("start", "changed 75 true", "changed 100 true", "stop"), heard);
    }
}
