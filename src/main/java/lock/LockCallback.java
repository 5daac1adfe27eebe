package lock;

import app.controlcenter.LockScreenView;

/** A lock view as its controllers call it back (implemented by LockScreenView and IosThemeView). */
public interface LockCallback {
    void switchState(LockScreenView.LockState state);

    void onUnlockChanged(boolean unlocked);

    void onPasswordRequested();

    void onNotificationClick(boolean force);
}
