/*
 * Declares one callback taking a long and a string-keyed attribute map.
 */
package app.sensor;

import java.util.Map;

public interface EventTracker {
    void trackEvent(long value, Map<String, ? extends Object> map);
}
