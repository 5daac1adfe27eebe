/*
 * Two string helpers: concat builds string + num + string2 in a StringBuilder, and logMessage logs
 * text followed by number at error level under label.
 */
package util;

import android.util.Log;

public final class StringUtils {
    public static StringBuilder concat(String string, int num, String string2) {
        return new StringBuilder().append(string).append(num).append(string2);
    }

    public static void logMessage(String text, int number, String label) {
            Log.e(label, text+number);
        }
}
