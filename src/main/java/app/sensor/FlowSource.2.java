/*
 * Contract for a component that exposes its data as a single Flow.
 */
package app.sensor;

import kotlinx.coroutines.flow.Flow;

public interface FlowSource {
    Flow flow();
}
