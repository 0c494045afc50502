package sdk;

/**
 * An event the engine hands to the app's listeners (a hard brake ...).
 */
public interface Event {
}
