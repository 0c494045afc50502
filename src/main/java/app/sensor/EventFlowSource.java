/*
 * Offers a flow of events from a given epoch-millisecond start onward.
 */
package app.sensor;

import kotlinx.coroutines.flow.Flow;

public interface EventFlowSource {
    Flow observeSince(long startEpochMillis);
}
