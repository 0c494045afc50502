/*
 * Immutable settings for phone impact handling: an on/off flag plus two second counts, one for
 * alert duration and one for buffer history. Equality, hashing and text are built from those three
 * fields.
 */
package app.sensor;

import hashing.IntHashUtil;

import strings.StringUtils;

public final class ImpactConfig {
    public final boolean isEnabled;
    public final int phoneImpactAlertDurationSeconds;
    public final int impactBufferHistorySeconds;

    /**
     * The constructor takes alert duration, then history, then the flag, which differs from the
     * field and toString order. There are no range checks, so zero or negative seconds are
     * accepted.
     */
    public ImpactConfig(int phoneImpactAlertDurationSeconds, int impactBufferHistorySeconds, boolean isEnabled) {
        this.isEnabled = isEnabled;
        this.phoneImpactAlertDurationSeconds = phoneImpactAlertDurationSeconds;
        this.impactBufferHistorySeconds = impactBufferHistorySeconds;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ImpactConfig)) {
            return false;
        }
        ImpactConfig impactFilterConfiguration = (ImpactConfig) obj;
        return this.isEnabled == impactFilterConfiguration.isEnabled &&
                this.phoneImpactAlertDurationSeconds ==
                        impactFilterConfiguration.phoneImpactAlertDurationSeconds &&
                this.impactBufferHistorySeconds ==
                        impactFilterConfiguration.impactBufferHistorySeconds;
    }

    @Override
    public final int hashCode() {
        // The flag contributes 1 when true and 0 when false.
        boolean enabled = this.isEnabled;
        int i = enabled ? 1 : 0;
        if (enabled) {
            i = 1;
        }
        // The flag term times 31 and the alert duration are passed to IntHashUtil.combine, and the
        // history hash is added to that result. Every input is a compared field, so equal configs
        // give equal hashes.
        return Integer.hashCode(this.impactBufferHistorySeconds) + IntHashUtil.combine(
                this.phoneImpactAlertDurationSeconds, i * 31);
    }

    @Override
    public final String toString() {
        // The text form is labeled Config(...), not ImpactConfig, and lists the flag first.
        StringBuilder s = new StringBuilder("Config(isEnabled=");
        s.append(this.isEnabled);
        s.append(", phoneImpactAlertDurationSeconds=");
        s.append(this.phoneImpactAlertDurationSeconds);
        s.append(", impactBufferHistorySeconds=");
        return StringUtils.appendIntAndClose(s, this.impactBufferHistorySeconds, ')');
    }
}
