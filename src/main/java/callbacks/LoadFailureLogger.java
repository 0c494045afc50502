package callbacks;

/**
 * Host callback handed to AppComponents.ComponentFactory.create: logs a failed load (AppComponents: loadFailureLogFn).
 */
public interface LoadFailureLogger {
}
