/*
 * Forwards EngineBridge calls to a FilterEngineApi and translates a few of them locally.
 * Suspending calls that return Unit to the bridge pass the coroutine suspension marker through and
 * otherwise drop the engine's result. Calls that return a value, such as getSessionId,
 * getTagSeries and getPayloadSize, hand back the engine's result unchanged. configure reads the
 * StateProvider's current state at call time, and setListener either wraps one bridge listener
 * into the engine's two listener types or clears both.
 */
package app.sensor;

import com.talvario.FilterEngine.DuplicateListener;
import com.talvario.FilterEngine.EngineEventListener;

import api.EngineBridge;
import api.EngineConfiguration;
import api.FilterEngineListener;
import callbacks.IndexedCallback;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import listeners.IndexedListener;
import support.CoreUtils;

/**
 * Adapts FilterEngineApi to EngineBridge, mapping results to Unit where the bridge expects no
 * value.
 */
public final class FilterEngineAdapter implements EngineBridge, engineapi.StateSource {
    /**
     * Queried on every configure call, so a state change only reaches the engine at the next
     * configure.
     */
    public final StateProvider configProvider;
    public final FilterEngineApi filterEngine;

    public FilterEngineAdapter(FilterEngineApi filterEngineInterface, StateProvider currentConfigProvider) {
        CoreUtils.checkNotNullParameter(filterEngineInterface, "filterEngineInterface");
        CoreUtils.checkNotNullParameter(currentConfigProvider, "currentConfigProvider");
        this.filterEngine = filterEngineInterface;
        this.configProvider = currentConfigProvider;
    }

    @Override
    public final void configure(EngineConfiguration configuration) {
        CoreUtils.checkNotNullParameter(configuration, "configuration");
        // The first argument is always true and the fourth (recordMagnetometer) always false. The
        // last argument is true exactly when the current state's javaSideFeSensorCollection is
        // false. Argument order must match FilterEngineApi.configure position by position.
        this.filterEngine.configure(true, configuration.recordGps, configuration.recordAccelerometer, false, configuration.recordGyroscope, configuration.recordBarometer, configuration.deviceId, configuration.sampleRate, true ^ this.configProvider.getState().javaSideFeSensorCollection);
    }

    @Override
    public final Object recordEvent(String name, String value, Continuation continuation) {
        Object recordEvent = this.filterEngine.recordEvent(name, value, continuation);
        // The suspension marker must be returned as is so the calling coroutine suspends and
        // resumes correctly. Any other engine result is replaced with Unit, which is what the
        // bridge promises; recordSample, processPayload and recordFlag follow the same rule.
        return recordEvent == CoroutineSingletons.COROUTINE_SUSPENDED ? recordEvent : Unit.INSTANCE;
    }

    @Override
    public final Object recordSample(String name, String value, Continuation continuation) {
        Object recordSample = this.filterEngine.recordSample(name, value, continuation);
        return recordSample == CoroutineSingletons.COROUTINE_SUSPENDED ? recordSample : Unit.INSTANCE;
    }

    @Override
    public final Object processPayload(byte[] payload, String name, Continuation continuation) {
        Object processPayload = this.filterEngine.processPayload(payload, name, continuation);
        return processPayload == CoroutineSingletons.COROUTINE_SUSPENDED ? processPayload : Unit.INSTANCE;
    }

    @Override
    public final Object getTagSeriesName(int index, Continuation continuation) {
        // Returned unchanged, whether it is the name or the suspension marker.
        return this.filterEngine.getTagSeriesName(index, continuation);
    }

    @Override
    public final Object getPayloadSize(byte[] payload, Continuation continuation) {
        return this.filterEngine.getPayloadSize(payload, continuation);
    }

    @Override
    public final boolean isServerTimeReady() {
        // Only maps the engine's servtimeReady to the bridge's name; no server-time state is kept
        // here.
        return this.filterEngine.servtimeReady();
    }

    @Override
    public final void tagDisconnected() {
        this.filterEngine.tagDisconnected();
    }

    @Override
    public final void flagTagSeriesBreak() {
        this.filterEngine.flagTagSeriesBreak();
    }

    @Override
    public final Object recordFlag(String value, boolean flag, Continuation continuation) {
        Object recordFlag = this.filterEngine.recordFlag(value, flag, continuation);
        return recordFlag == CoroutineSingletons.COROUTINE_SUSPENDED ? recordFlag : Unit.INSTANCE;
    }

    @Override
    public final void setRate(int rate) {
        this.filterEngine.setRate(rate);
    }

    @Override
    public final void pushServerTimestamp(long timestamp) {
        this.filterEngine.pushServerTimestamp(timestamp);
    }

    @Override
    public final void allowClockJumps(boolean allowed) {
        this.filterEngine.allowClockJumps(allowed);
    }

    @Override
    public final Object getTagSeries(int start, int end, Continuation continuation) {
        return this.filterEngine.getTagSeries(start, end, continuation);
    }

    @Override
    public final long getClockInMicros() {
        return this.filterEngine.getClockInMicros();
    }

    @Override
    public final void setListener(FilterEngineListener listener) {
        // A null listener detaches both engine listeners in one call.
        if (listener == null) {
            this.filterEngine.setListeners((DuplicateListener) null, (EngineEventListener) null);
        } else {
            // Both wrappers are built around the same bridge listener, and a new pair is created
            // on every call.
            this.filterEngine.setListeners(new IndexedCallback(24, listener), new IndexedListener(11, listener));
        }
    }

    @Override
    public final long getServerTimeMicros() {
        // Forwarded from servtimeMicros; whether the value is meaningful can be checked with
        // isServerTimeReady first.
        return this.filterEngine.servtimeMicros();
    }

    @Override
    public final Object getSessionId(Continuation continuation) {
        return this.filterEngine.getSessionId(continuation);
    }
}
