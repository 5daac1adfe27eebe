package model;

import android.graphics.drawable.Drawable;

/**
 * One notification row on the lock screen: the key that opens or cancels it through
 * IosNotificationService, and the texts and icon the row shows.
 */
public class ControlItem {
    public String key;
    public Drawable icon;
    public String packageLabel;
    public String time;
    public String title;
    public String content;
}
