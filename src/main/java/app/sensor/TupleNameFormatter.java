package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.tuple.Tuple;

/**
 * Formats a name for a tuple.
 */
public interface TupleNameFormatter {

    /**
     * Returns the formatted name of [tuple].
     */
    abstract String formatName(Tuple tuple);
}
