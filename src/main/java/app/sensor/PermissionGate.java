/*
 * Answers isEnabled with whether notifications are enabled for the app, read from
 * NotificationManagerCompat on every call, so a settings change shows up at once.
 */
package app.sensor;

import androidx.core.app.NotificationManagerCompat;

public final class PermissionGate implements EnabledCheck {
    public final NotificationManagerCompat source;

    public PermissionGate(NotificationManagerCompat source) {
        this.source = source;
    }

    @Override // app.sensor.EnabledCheck
    public final boolean isEnabled() {
        return this.source.areNotificationsEnabled();
    }
}
