package api;

import kotlin.coroutines.Continuation;

/**
 * The filter engine as the SDK drives it: configuration, recording, the tag series and the clocks.
 * Suspending calls return their result through the continuation or directly.
 */
public interface EngineBridge {
    void configure(EngineConfiguration configuration);

    Object recordEvent(String name, String value, Continuation<? super kotlin.Unit> continuation);

    Object recordSample(String name, String value, Continuation<? super kotlin.Unit> continuation);

    Object processPayload(byte[] payload, String name, Continuation<? super kotlin.Unit> continuation);

    Object getTagSeriesName(int index, Continuation<? super String> continuation);

    Object getPayloadSize(byte[] payload, Continuation<? super Integer> continuation);

    boolean isServerTimeReady();

    void tagDisconnected();

    void flagTagSeriesBreak();

    Object recordFlag(String value, boolean flag, Continuation<? super kotlin.Unit> continuation);

    void setRate(int rate);

    void pushServerTimestamp(long timestamp);

    void allowClockJumps(boolean allowed);

    Object getTagSeries(int start, int end, Continuation<? super String> continuation);

    long getClockInMicros();

    void setListener(FilterEngineListener listener);

    long getServerTimeMicros();

    Object getSessionId(Continuation<? super String> continuation);
}
