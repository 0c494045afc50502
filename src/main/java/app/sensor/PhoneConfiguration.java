/*
 * Field-less configuration value: every PhoneConfiguration equals every other and prints the same
 * fixed text.
 */
package app.sensor;

import util.HashUtil;

public final class PhoneConfiguration extends SensorTaskBase {
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PhoneConfiguration)) {
            return false;
        }
        ((PhoneConfiguration) obj).getClass();
        return true;
    }

    @Override
    public final int hashCode() {
        // Built from constants only, so every instance shares one hash, which keeps hashCode
        // consistent with equals.
        return Long.hashCode(0L) + HashUtil.hashWithMultiplier(10L, 31);
    }

    @Override
    public final String toString() {
        return "PhoneConfiguration(timerOn=true, seconds=10, initialDelaySeconds=0)";
    }
}
