/*
 * Maps each key's list of Long values to a single Long for that key.
 */
package app.sensor;

import java.util.List;
import java.util.Map;

public interface SummaryAggregator {
    Map<String, Long> sumValues(Map<String, ? extends List<Long>> map);
}
