package app.sensor;

/**
 * The engine's scheduler hub, as AppComponents hands it out.
 */
public interface ClockSourceHolder {
}
