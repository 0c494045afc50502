/*
 * Passes filter-engine calls through to a FilterEngineWrapper while keeping two values of its own:
 * an enabled flag written by configure, and the rate last sent to the engine. Recording methods
 * start the wrapper call and return Unit.INSTANCE, while clock and server-time reads go straight
 * to the wrapper's filterEngine field. setRate and configure are synchronized on this proxy, so
 * the flag and the cached rate change together and setRate sees the flag that configure last
 * stored.
 */
package app.sensor;

import com.talvario.FilterEngine.DuplicateListener;
import com.talvario.FilterEngine.EngineEventListener;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class FilterEngineProxy implements FilterEngineApi {
    public final FilterEngineWrapper engine;
    /**
     * True from construction until configure passes false; while false, setRate sends 0 whatever
     * it is given.
     */
    public boolean enabled;
    /**
     * Starts at 0 by default, so a first setRate(0) sends nothing to the engine.
     */
    public int rate;

    @Override
    public final void allowClockJumps(boolean allow) {
        this.engine.allowClockJumps(allow);
    }

    @Override
    public final void flagTagSeriesBreak() {
        this.engine.flagTagSeriesBreak();
    }

    @Override
    public final long getClockInMicros() {
        return this.engine.filterEngine.getClockInMicros();
    }

    @Override
    public final Object getPayloadSize(byte[] payload, Continuation continuation) {
        return this.engine.getPayloadSize(payload, continuation);
    }

    @Override
    public final Object getSessionId(Continuation continuation) {
        return this.engine.getSessionId(continuation);
    }

    @Override
    public final Object getTagSeries(int first, int second, Continuation continuation) {
        return this.engine.getTagSeries(first, second, continuation);
    }

    @Override
    public final Object getTagSeriesName(int index, Continuation continuation) {
        return this.engine.getTagSeriesName(index, continuation);
    }

    @Override
    public final boolean isFilterRunning() {
        // getClass() throws NullPointerException only if the wrapper is null; otherwise the answer
        // is true.
        this.engine.getClass();
        return true;
    }

    @Override
    public final Object processPayload(byte[] payload, String name, Continuation continuation) {
        this.engine.processPayload(payload, name, continuation);
        // The wrapper call's own return value is not passed on; callers receive Unit.
        return Unit.INSTANCE;
    }

    @Override
    public final Object recordEvent(String name, String value, Continuation continuation) {
        this.engine.recordEvent(name, value, continuation);
        return Unit.INSTANCE;
    }

    @Override
    public final Object recordFloats(int type, long timestamp, float[] values, Continuation continuation) {
        this.engine.recordFloats(type, timestamp, values, continuation);
        return Unit.INSTANCE;
    }

    @Override
    public final void setListeners(DuplicateListener duplicateListener, EngineEventListener engineEventListener) {
        this.engine.setListeners(duplicateListener, engineEventListener);
    }

    @Override
    public final void tagDisconnected() {
        this.engine.tagDisconnected();
    }

    public FilterEngineProxy(FilterEngineWrapper engine) {
        this.engine = engine;
        this.enabled = true;
    }

    @Override
    public final Object recordFlag(String name, boolean flag, Continuation continuation) {
        this.engine.recordFlag(name, flag, continuation);
        return Unit.INSTANCE;
    }

    @Override
    public final Object recordSample(String name, String value, Continuation continuation) {
        this.engine.recordSample(name, value, continuation);
        return Unit.INSTANCE;
    }

    @Override
    public final Object recordText(String name, String value, Continuation continuation) {
        this.engine.recordText(name, value, continuation);
        return Unit.INSTANCE;
    }

    @Override
    public final synchronized void setRate(int rate) {
        // a disabled engine is always driven at rate 0
        if (!this.enabled) {
            rate = 0;
        }
        // Only changes reach the engine. With 10 cached, setRate(10) does nothing. Once disabled,
        // setRate(25) sends 0 and caches it, and further calls send nothing until the engine is
        // enabled again and given a nonzero rate.
        if (this.rate != rate) {
            this.engine.setRate(rate);
            this.rate = rate;
        }
    }

    @Override
    public final void pushServerTimestamp(long timestamp) {
        this.engine.pushServerTimestamp(timestamp);
    }

    @Override
    public final long servtimeMicros() {
        return this.engine.filterEngine.servtimeMicros();
    }

    @Override
    public final boolean servtimeReady() {
        return this.engine.filterEngine.servtimeReady();
    }

    @Override
    public final synchronized void configure(boolean firstFlag, boolean secondFlag, boolean thirdFlag, boolean fourthFlag, boolean fifthFlag, boolean sixthFlag, String name, int value, boolean enabled) {
        this.engine.configure(firstFlag, secondFlag, thirdFlag, fourthFlag, fifthFlag, sixthFlag, name, value, enabled);
        // Stored after the wrapper is configured, and no rate is resent here, so switching off
        // leaves the engine at its old rate until the next setRate call, which then sends 0.
        this.enabled = enabled;
    }
}
