/*
 * Value class pairing a fixed notification ID of 100 with a notification extender; equals and
 * hashCode both use the two fields, so equal instances hash alike.
 */
package app.sensor;

import checks.Checks;

/**
 * Configuration for an internal notification: its notification ID and the associated
 * notification extender.
 */
public final class InternalNotificationConfiguration {

	public final int notificationId;

	public final NotificationExtender notificationExtender;

	public InternalNotificationConfiguration(
			final NotificationExtender notificationExtender) {

		super();
		// The ID is not a constructor argument; every instance gets 100.
		this.notificationId = 100;
		this.notificationExtender = notificationExtender;
	}

	@Override
	public final String toString() {

		return "InternalNotificationConfiguration(notificationId=" + this.notificationId + ", notificationExtender=" + this.notificationExtender + ")";
	}

	@Override
	public final int hashCode() {

		int idHash = Integer.hashCode(this.notificationId);
		// Standard 31-multiplier combination: with ID 100 the result is 3100 plus the extender's
		// hash.
		return idHash * 31 + this.notificationExtender.hashCode();
	}

	@Override
	public final boolean equals(Object obj) {

		if (this == obj) {
			return true;
		} else if (!(obj instanceof InternalNotificationConfiguration)) {
			return false;
		} else {
			InternalNotificationConfiguration other = (InternalNotificationConfiguration)obj;
			if (this.notificationId != other.notificationId) {
				return false;
			} else {
				// The extender comparison goes through Checks.areEqual instead of calling equals
				// directly.
				return Checks.areEqual(this.notificationExtender, other.notificationExtender);
			}
		}
	}

}
