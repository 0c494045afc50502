/*
 * Single-method source of a Flow; implementers decide what observe emits.
 */
package app.sensor;

import kotlinx.coroutines.flow.Flow;

public interface FlowSupplier {

    Flow observe();
}
