/*
 * Holds one activity-recognition setting, passiveOnly, as an immutable value on top of
 * ScalarTupleConfiguration, whose scalar getValue is fixed at 0.0. The constructor can override
 * the passed flag from a bitmask. In equals, hashCode and toString, passiveOnly is the only part
 * that varies between instances.
 */
package app.sensor;

public final class ActivityRecognitionConfig extends ScalarTupleConfiguration {
    public final boolean passiveOnly;

    public ActivityRecognitionConfig(boolean passiveOnly, int flags) {
        // Bit 2 of the flags marks passiveOnly as defaulted
        passiveOnly = (flags & 2) != 0 ? false : passiveOnly;

        // By this point the argument has been replaced by false whenever flags & 2 is nonzero. For
        // example, (true, 2) and (true, 3) store false, while (true, 0) and (true, 1) keep true.
        this.passiveOnly = passiveOnly;
    }

    @Override
    public final double getValue() {
        // No constructor argument feeds this value, so every instance reports 0.0, the same number
        // toString prints.
        return 0.0;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }

        if (!(object instanceof ActivityRecognitionConfig)) {
            return false;
        }

        ActivityRecognitionConfig other = (ActivityRecognitionConfig) object;
        other.getClass();
        boolean z = Double.compare(0.0, 0.0) == 0;

        if (!z) {
            return false;
        }

        // Double.compare of two equal constants is 0, so z is always true and equality is decided
        // by passiveOnly alone.
        return this.passiveOnly == other.passiveOnly;
    }

    @Override
    public final int hashCode() {
        // Double.hashCode(0.0) is 0, so the hash is 1 when passiveOnly is true and 0 otherwise,
        // which agrees with equals.
        int hash = Double.hashCode(0.0) * 31;
        return hash + (this.passiveOnly ? 1 : 0);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ActivityRecognitionConfiguration(hertz=");
        sb.append(0.0);
        sb.append(", passiveOnly=");
        sb.append(this.passiveOnly);
        sb.append(')');
        return sb.toString();
    }
}
