/*
 * On each call, sends the sink an auxiliary phone-impact tuple with the given timestamp. When the
 * driving state is currently a driving session, the tuple also carries how many whole seconds that
 * session has lasted. The duration is read from the state flow's current value, so it reflects the
 * state at call time.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.tuple.AuxiliaryPhoneImpactDataTuple;

import java.util.concurrent.TimeUnit;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Unit;
import util.HashUtil;
import runtime.Checks;

public final class ImpactTupleEmitter implements Delayer {
    public final EventSource drivingState;
    public final TimeSource timeProvider;
    public final TupleConsumer tupleSink;

    public ImpactTupleEmitter(EventSource drivingState, TimeSource timeProvider, TupleConsumer tupleSink) {
        Checks.checkParameterNotNull(drivingState, "drivingState");
        Checks.checkParameterNotNull(timeProvider, "filterEngineTimeProvider");
        Checks.checkParameterNotNull(tupleSink, "tupleSink");
        this.drivingState = drivingState;
        this.timeProvider = timeProvider;
        this.tupleSink = tupleSink;
    }

    @Override
    public Object delay(long timestamp, kotlin.coroutines.Continuation continuation) {
        Object value = this.drivingState.getEvents().getValue();
        // Any other state value, including null, leaves the duration null in the tuple.
        SessionDriving drivingState = value instanceof SessionDriving ? (SessionDriving) value : null;
        // The duration is now minus the session start in milliseconds, truncated to seconds. For
        // example, a start of 10,000 and a current time of 75,500 give 65.
        Long drivingStateSessionDurationSeconds = drivingState == null ? null : Long.valueOf(
                TimeUnit.MILLISECONDS.toSeconds(
                        HashUtil.currentTimeMillis(timeProvider)
                                - drivingState.startTimestamp));
        Object consume =
                tupleSink.consume(
                        new AuxiliaryPhoneImpactDataTuple(drivingStateSessionDurationSeconds, timestamp),
                        continuation);
        // Passes the sink's suspension marker up so the caller's coroutine suspends; otherwise the
        // call completes with Unit.
        return consume == CoroutineSingletons.COROUTINE_SUSPENDED
                ? consume
                : Unit.INSTANCE;
    }
}
