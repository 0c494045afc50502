package app.sensor;

import support.GateChecks;
import support.GateSource;

/**
 * Reads GateChecks.isEnabled on source.target at every call; nothing is cached here.
 */
public final class PermissionGate implements EnabledCheck {
    public final GateSource source;

    public PermissionGate(GateSource source) {
        this.source = source;
    }

    @Override // app.sensor.EnabledCheck
    public final boolean isEnabled() {
        return GateChecks.isEnabled(this.source.target);
    }
}
