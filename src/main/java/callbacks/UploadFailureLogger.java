package callbacks;

/**
 * Host callback handed to AppComponents.ComponentFactory.create: logs a failed upload (AppComponents: uploadFailureLogFn).
 */
public interface UploadFailureLogger {
}
