/*
 * Merges the flows described by any number of NamedConfig entries into one Flow.
 */
package app.sensor;

import kotlinx.coroutines.flow.Flow;

public interface FlowCombiner {
    Flow combine(NamedConfig... daoPairs);
}
