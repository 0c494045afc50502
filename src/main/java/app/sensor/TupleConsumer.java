/*
 * Suspending callback that consumes one Tuple and completes with Unit.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.tuple.Tuple;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface TupleConsumer {
    Object consume(Tuple tuple, Continuation<? super Unit> continuation);
}
