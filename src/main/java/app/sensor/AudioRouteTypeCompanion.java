package app.sensor;

/**
 * Companion object of AudioRouteType; the route names themselves are the interface's constants.
 */
public final class AudioRouteTypeCompanion {
    public static final AudioRouteTypeCompanion INSTANCE = new AudioRouteTypeCompanion();
}
