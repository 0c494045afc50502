/*
 * Supplies a Kotlin Flow to callers.
 */
package app.sensor;

import kotlinx.coroutines.flow.Flow;

public interface FlowProvider4 {
    Flow getFlow();
}
