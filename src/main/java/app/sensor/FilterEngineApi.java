/*
 * The filter engine contract used by the adapters and the tuple sink. Suspending methods take a
 * Continuation and return either their result or the coroutine suspension marker. The remaining
 * methods are plain calls for the clock, server time, rate, tag series breaks, configuration and
 * listeners.
 */
package app.sensor;

import com.talvario.FilterEngine.DuplicateListener;
import com.talvario.FilterEngine.EngineEventListener;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface FilterEngineApi {
    public static final int ONE = 1;
    public static final int ZERO = 0;
    /**
     * Gives callers the shared FilterEngineApiCompanion singleton instance.
     */
    FilterEngineApiCompanion Companion = FilterEngineApiCompanion.INSTANCE;

    Object getSessionId(Continuation<? super String> continuation);

    boolean isFilterRunning();

    void allowClockJumps(boolean allowed);

    Object processPayload(byte[] payload, String name, Continuation<? super kotlin.Unit> continuation);

    Object getTagSeriesName(int index, Continuation<? super String> continuation);

    Object getPayloadSize(byte[] payload, Continuation<? super Integer> continuation);

    Object recordEvent(String name, String value, Continuation<? super kotlin.Unit> continuation);

    Object recordSample(String name, String value, Continuation<? super kotlin.Unit> continuation);

    void flagTagSeriesBreak();

    Object getTagSeries(int start, int end, Continuation<? super String> continuation);

    long getClockInMicros();

    Object recordFlag(String value, boolean flag, Continuation<? super kotlin.Unit> continuation);

    /**
     * Nine positional parameters. FilterEngineAdapter always passes true first and false for
     * recordMagnetometer, so callers must keep this exact order.
     */
    void configure(boolean enabled, boolean recordGps, boolean recordAccelerometer, boolean recordMagnetometer, boolean recordGyroscope, boolean recordBarometer, String deviceId, int sampleRate, boolean configEnabled);

    Object recordFloats(int type, long timestamp, float[] values, Continuation<? super kotlin.Unit> continuation);

    Object recordText(String name, String value, Continuation<? super kotlin.Unit> continuation);

    void pushServerTimestamp(long timestamp);

    boolean servtimeReady();

    long servtimeMicros();

    /**
     * Either listener may be null; FilterEngineAdapter passes null for both to detach.
     */
    void setListeners(DuplicateListener duplicateListener, EngineEventListener eventListener);

    void setRate(int rate);

    void tagDisconnected();

}
