/*
 * Declares a named audio route, with string constants for the known route names and a shared
 * companion handler.
 */
package app.sensor;

public interface AudioRouteType {
    public static AudioRouteTypeCompanion routeHandler = AudioRouteTypeCompanion.INSTANCE;
    public static String ROUTE_JACK = "JACK";
    public static String ROUTE_BT_ACL = "BT_ACL";
    public static String ROUTE_UNKNOWN = "UNKNOWN";
    public static String ROUTE_DEFAULT = "DEFAULT";

    String getRouteName();
}
