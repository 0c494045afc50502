package callbacks;

/**
 * Host callback handed to AppComponents.ComponentFactory.create: logs a failed send (AppComponents: sendFailureLogFn).
 */
public interface NetworkErrorExtractor {
}
