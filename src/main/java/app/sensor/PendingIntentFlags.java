package app.sensor;

import android.os.Build;

/**
 * Has no instance members; the value is fixed when the class is first loaded.
 */
public abstract class PendingIntentFlags {
    // PendingIntent.FLAG_MUTABLE on API 31 and newer, no extra flag before.
    public static final int PENDING_INTENT_FLAGS = Build.VERSION.SDK_INT >= 31 ? 33_554_432 : 0;
}
