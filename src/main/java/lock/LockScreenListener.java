/*
 * Thirteen of its methods are setters, each carrying one lock-view setting as a flag, a string or,
 * for the wallpaper, a name plus a flag. The other two are refresh, with no argument, and
 * onNotificationReceived, which passes a message text.
 */
package lock;

/** The settings IosLockService pushes to a lock view (implemented by LockScreenView and IosThemeView). */
public interface LockScreenListener {
    void setPasswordMode(boolean enabled);

    void setUnlockable(boolean unlockable);

    void setContentVisible(boolean visible);

    void setVibration(boolean enabled);

    void setUnlockSound(boolean enabled);

    void setUse24HourTime(boolean use24h);

    void setBatteryPercentVisible(boolean visible);

    void setWallpaper(String name, boolean fromAssets);

    void setPassword(String password);

    void setBottomText(String text);

    void setSlideText(String text);

    void setCarrierName(String name);

    void setMusicControl(boolean enabled);

    void refresh();

    void onNotificationReceived(String message);
}
