/*
 * Exposes a flow of updates to collectors through observeUpdates.
 */
package app.sensor;

import kotlinx.coroutines.flow.Flow;

public interface FlowProvider2 {
    Flow observeUpdates();
}
