/*
 * A suspending process operation that completes with Unit, plus a reset operation.
 */
package app.sensor;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface DataSource2 {
    Object process(Continuation<? super Unit> filter);

    void reset();
}
