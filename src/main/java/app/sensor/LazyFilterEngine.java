/*
 * Wraps a filter engine so that it is created only when first needed, and forwards every
 * FilterEngineApi call to it. The constructor sets up two independent Kotlin lazies. One builds
 * the FilterEngineApi delegate that engine() returns, and the other builds the FilterEngineIF
 * returned by getFilterEngine(). Both initializers are given this instance, which holds the
 * factory, the logger and two app-private directories. Suspending record and process calls pass
 * COROUTINE_SUSPENDED through and otherwise report Unit, while query calls return the delegate's
 * value directly.
 */
package app.sensor;

import android.content.Context;

import com.talvario.FilterEngine.DuplicateListener;
import com.talvario.FilterEngine.EngineEventListener;
import com.talvario.FilterEngine.FilterEngineIF;
import com.talvario.FilterEngine.FilterEngineLogger;
import com.dratetec.mobilesdk.sensorengine.internal.FilterEngineApiInitializer;
import com.dratetec.mobilesdk.sensorengine.internal.FilterEngineInitializer;

import java.io.File;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class LazyFilterEngine implements FilterEngineApi, FilterEngineProvider {
    public final boolean enabled;
    public final File configDir;
    /**
     * Backs engine(), and its initializer runs on the first engine() call. Kotlin's default lazy
     * mode is synchronized, so concurrent first callers share a single initialization.
     */
    public final kotlin.Lazy engineHolder;
    public final File filesDir;
    public final FilterEngineProvider2 filterEngineFactory;
    public final FilterEngineLogger filterEngineLogger;
    /**
     * Initialized separately from engineHolder, on the first getFilterEngine() call.
     */
    public final kotlin.Lazy filterEngineInstance;

    public LazyFilterEngine(Context context, FilterEngineProvider2 filterEngineFactory, FilterEngineLogger filterEngineLogger) {
        runtime.Checks.checkParameter(context, "context");
        runtime.Checks.checkParameter(filterEngineFactory, "filterEngineFactory");
        runtime.Checks.checkParameter(filterEngineLogger, "filterEngineLogger");
        this.filterEngineFactory = filterEngineFactory;
        this.filterEngineLogger = filterEngineLogger;
        // The delegate engine is only created on first use.
        this.engineHolder = kotlin.LazyKt.lazy(new FilterEngineApiInitializer(this));
        // Both initializers get a reference to this object before these directory fields are
        // assigned, so nothing earlier in the constructor may trigger engine() or
        // getFilterEngine(). getDir with mode 0 (private) creates each directory if it does not
        // yet exist.
        this.filesDir = context.getDir("fil", 0);
        this.configDir = context.getDir("etc", 0);
        this.enabled = true;
        this.filterEngineInstance = kotlin.LazyKt.lazy(new FilterEngineInitializer(this));
    }

    /**
     * Every forwarding method goes through here, so whichever of them is called first pays the
     * cost of creating the delegate.
     */
    public final FilterEngineApi engine() {
        return (FilterEngineApi) this.engineHolder.getValue();
    }

    @Override
    public final void allowClockJumps(boolean allow) {
        engine().allowClockJumps(allow);
    }

    @Override
    public final void configure(boolean first, boolean second, boolean third, boolean fourth, boolean fifth, boolean sixth, String text, int number, boolean seventh) {
        engine().configure(first, second, third, fourth, fifth, sixth, text, number, seventh);
    }

    @Override
    public final void flagTagSeriesBreak() {
        engine().flagTagSeriesBreak();
    }

    @Override
    public final long getClockInMicros() {
        return engine().getClockInMicros();
    }

    @Override
    public final Object getPayloadSize(byte[] payload, kotlin.coroutines.Continuation continuation) {
        // getPayloadSize, getSessionId, getTagSeries and getTagSeriesName return the delegate's
        // result unchanged, whether it is the suspended marker or a value, unlike the record and
        // process methods.
        return engine().getPayloadSize(payload, continuation);
    }

    @Override
    public final Object getSessionId(kotlin.coroutines.Continuation continuation) {
        return engine().getSessionId(continuation);
    }

    @Override
    public final Object getTagSeries(int series, int index, kotlin.coroutines.Continuation continuation) {
        return engine().getTagSeries(series, index, continuation);
    }

    @Override
    public final Object getTagSeriesName(int series, kotlin.coroutines.Continuation continuation) {
        return engine().getTagSeriesName(series, continuation);
    }

    @Override
    public final Object processPayload(byte[] payload, String name, kotlin.coroutines.Continuation continuation) {
        Object result = engine().processPayload(payload, name, continuation);
        // The delegate's completed value is discarded and replaced by Unit. COROUTINE_SUSPENDED is
        // returned as is, so the caller's coroutine suspends and is resumed through the
        // continuation later. The record methods below follow the same rule.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : kotlin.Unit.INSTANCE;
    }

    @Override
    public final Object recordEvent(String name, String value, kotlin.coroutines.Continuation continuation) {
        Object result = engine().recordEvent(name, value, continuation);
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : kotlin.Unit.INSTANCE;
    }

    @Override
    public final Object recordFlag(String name, boolean value, kotlin.coroutines.Continuation continuation) {
        Object result = engine().recordFlag(name, value, continuation);
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : kotlin.Unit.INSTANCE;
    }

    @Override
    public final Object recordFloats(int type, long timestamp, float[] values, kotlin.coroutines.Continuation continuation) {
        Object result = engine().recordFloats(type, timestamp, values, continuation);
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : kotlin.Unit.INSTANCE;
    }

    @Override
    public final Object recordSample(String name, String value, kotlin.coroutines.Continuation continuation) {
        Object result = engine().recordSample(name, value, continuation);
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : kotlin.Unit.INSTANCE;
    }

    @Override
    public final Object recordText(String name, String value, kotlin.coroutines.Continuation continuation) {
        Object result = engine().recordText(name, value, continuation);
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : kotlin.Unit.INSTANCE;
    }

    @Override
    public final void setListeners(DuplicateListener duplicateListener, EngineEventListener engineEventListener) {
        engine().setListeners(duplicateListener, engineEventListener);
    }

    @Override
    public final void setRate(int rate) {
        engine().setRate(rate);
    }

    @Override
    public final void tagDisconnected() {
        engine().tagDisconnected();
    }

    @Override
    public final void pushServerTimestamp(long timestamp) {
        engine().pushServerTimestamp(timestamp);
    }

    @Override
    public final long servtimeMicros() {
        return engine().servtimeMicros();
    }

    @Override
    public final boolean servtimeReady() {
        return engine().servtimeReady();
    }

    @Override
    public final boolean isFilterRunning() {
        return engine().isFilterRunning();
    }

    @Override
    public final FilterEngineIF getFilterEngine() {
        // Builds the second lazy value on the first call and casts it to FilterEngineIF.
        return (FilterEngineIF) this.filterEngineInstance.getValue();
    }
}
