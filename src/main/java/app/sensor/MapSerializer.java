/*
 * Declares one method turning a string-keyed map into a single String.
 */
package app.sensor;

import java.util.Map;

public interface MapSerializer {
    String serialize(Map<String, ? extends Object> map);
}
