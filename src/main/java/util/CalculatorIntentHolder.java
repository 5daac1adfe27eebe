package util;

import android.content.Intent;

/**
 * Caches the calculator's launch intent between launches of VG_HomeActivity's calculator shortcut.
 */
public final class CalculatorIntentHolder {
    public static Intent intent;
}
