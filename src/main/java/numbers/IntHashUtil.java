package numbers;

import kotlin.math.MathKt;

/** Stand-in for outlined kotlin.math calls (roundToInt). */
public final class IntHashUtil {
    private IntHashUtil() {
    }

    /** Data-class hashCode step: adds the int field to the hash, then multiplies by 31. */
    public static int addInt(int value, int hash) {
        return (hash + value) * 31;
    }

    public static int toInt(double value) {
        return MathKt.roundToInt(value);
    }
}
