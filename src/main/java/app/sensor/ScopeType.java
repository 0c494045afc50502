package app.sensor;

/**
 * Base of the ScopeSingletons mode values: a requested recording mode.
 */
public abstract class ScopeType extends RequestedMode {
}
