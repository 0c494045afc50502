package callbacks;

/**
 * Host callback handed to AppComponents.ComponentFactory.create: receives the engine log lines for the host app.
 */
public interface LogCallback {
}
