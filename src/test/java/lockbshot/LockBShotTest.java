package lockbshot;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.session.PlaybackState;
import android.view.View;

import app.controlcenter.*;
import com.quavetix.ioslockscreen.lockscreen.controlcenter.vgtechno.vg_Lservice.IosLockService;
import com.quavetix.ioslockscreen.lockscreen.controlcenter.vgtechno.vg_Lservice.IosMusicService;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LockBShotTest {
    static void shot(View v, String name) throws Exception {
        v.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 720, 1280);
        Bitmap b = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        c.drawColor(Color.rgb(40, 60, 110));
        v.draw(c);
        try (FileOutputStream out = new FileOutputStream("/tmp/lockB-" + name + ".png")) { b.compress(Bitmap.CompressFormat.PNG, 100, out); }
    }

    @Test
    public void shots() throws Exception {
        IosLockService s = Robolectric.buildService(IosLockService.class).create().get();
        ControlCenterView cc = new ControlCenterView(s, s, null);
        cc.inflateView(); cc.setupViews();
        shot(cc.rootView, "cc");
        PassCodeController pc = new PassCodeController(s, s, null);
        pc.inflateView(); pc.setPassCode("1234"); pc.enterDigit(1); pc.enterDigit(2);
        shot(pc.rootView, "pass");
        IosMusicService.playbackState = PlaybackState.STATE_PAUSED; IosMusicService.duration = 215000; IosMusicService.playbackPosition = 65000; IosMusicService.title = "Song"; IosMusicService.artist = "Band"; IosMusicService.album = "Album";
        LockScreenController l = new LockScreenController(s, null);
        l.createView(); l.updateClock();
        shot(l.rootView, "lock");
    }
}
