/*
 * Loads the native filterengine library once, when this class is initialised, and logs success at
 * debug level.
 */
package app.sensor;

import java.util.Map;

import engine.FilterEngineHolder;
import app.sensor.LogBroadcaster;

public final class FilterEngineLoader {

    public static final FilterEngineHolder logger = new FilterEngineHolder(14);

    static {
        try {
            System.loadLibrary("filterengine");
            Map map = kotlin.collections.MapsKt.emptyMap();
            LogBroadcaster.logDebug(FilterEngineHolder.class.getSimpleName(), "Filter Engine loaded", map, null);
        } catch (Throwable t) {
            Map map = kotlin.collections.MapsKt.emptyMap();
            LogBroadcaster.logError(logger.getClass().getSimpleName(), "Loading Filter Engine failed", map, t);
        }
    }
}
