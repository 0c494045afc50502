/*
 * Sends each collected tuple to the filter engine, using the TupleNameFormatter's output as the
 * text payload. Location tuples go to recordFlag with their fused flag, marker tuples go to
 * recordEvent, and other named tuples go to recordSample. Any other tuple is rejected with an
 * exception.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.tuple.LocationTuple;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.tuple.Tuple;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import support.CoreUtils;

public final class FilterEngineTupleSink implements TupleConsumer {
    public final FilterEngineApi filterEngine;
    public final TupleNameFormatter tupleSerializer;

    public FilterEngineTupleSink(FilterEngineApi filterEngine, TupleNameFormatter tupleSerializer) {
        CoreUtils.checkNotNullParameter(filterEngine, "filterEngine");
        CoreUtils.checkNotNullParameter(tupleSerializer, "tupleSerializer");
        this.filterEngine = filterEngine;
        this.tupleSerializer = tupleSerializer;
    }

    @Override
    public final Object consume(Tuple tuple, Continuation continuation) {
        // Formatted before the type checks, so the formatter also sees tuples that are later
        // rejected.
        String formatName = this.tupleSerializer.formatName(tuple);
        // Checked first, so a LocationTuple that also implements NamedValue still goes to
        // recordFlag.
        if (tuple instanceof LocationTuple) {
            Object recordFlag = this.filterEngine.recordFlag(formatName, ((LocationTuple) tuple).isFused(), continuation);
            // The suspension marker is passed up unchanged; any other result maps to Unit.
            if (recordFlag == CoroutineSingletons.COROUTINE_SUSPENDED) {
                return recordFlag;
            }
            return Unit.INSTANCE;
        } else if (tuple instanceof NamedValue) {
            // The tuple's own name becomes the first engine argument, and the formatted text
            // becomes the second.
            String name = ((NamedValue) tuple).name();
            // Tested only inside the NamedValue branch, so a RecordingMarker reaches recordEvent
            // only if it is also a NamedValue.
            if (tuple instanceof RecordingMarker) {
                Object recordEvent = this.filterEngine.recordEvent(name, formatName, continuation);
                if (recordEvent == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return recordEvent;
                }
                return Unit.INSTANCE;
            }
            Object recordSample = this.filterEngine.recordSample(name, formatName, continuation);
            if (recordSample == CoroutineSingletons.COROUTINE_SUSPENDED) {
                return recordSample;
            }
            return Unit.INSTANCE;
        } else {
            // Thrown before any engine call, for tuples that are neither LocationTuple nor
            // NamedValue.
            throw new IllegalStateException(("Tuple except LocationTuple must implement Named interface: " + tuple.getClass()).toString());
        }
    }
}
