/*
 * Empty PendingIntent.OnFinished callback. It receives the result of a send and ignores it, so
 * nothing follows the send.
 */
package app.listeners;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;

public final class PendingIntentFinishListener implements PendingIntent.OnFinished {
    @Override
    public void onSendFinished(PendingIntent pendingIntent, Intent intent, int resultCode, String resultData, Bundle resultExtras) {
    }
}
