package app.sensor;

/**
 * Lets the host app adjust the engine's foreground notification (InternalNotificationConfiguration).
 */
public interface NotificationExtender {
}
