/*
 * Returns one Tuple for each readTuple call.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.tuple.Tuple;

public interface TupleSource {

    Tuple readTuple();
}
