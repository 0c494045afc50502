/*
 * Adapts the filter engine interface to FilterEngineApi by forwarding each call to one engine
 * method, often under a different name, such as recordEvent to pushJSON or getSessionId to
 * closeFile. Methods that take a Continuation never suspend: they call the engine synchronously
 * and return its value or Unit directly. The only state is the engine reference, and no locking is
 * added here, so call order and threading follow the engine's own rules.
 */
package app.sensor;

import com.talvario.FilterEngine.DuplicateListener;
import com.talvario.FilterEngine.EngineEventListener;
import com.talvario.FilterEngine.FilterEngineIF;

import common.Checks;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class FilterEngineWrapper implements FilterEngineApi {
    public final FilterEngineIF filterEngine;

    @Override
    public void allowClockJumps(boolean z) {
        this.filterEngine.allowClockJumps(z);
    }

    @Override
    public long getClockInMicros() {
        return this.filterEngine.getClockInMicros();
    }

    @Override
    public Object getPayloadSize(byte[] bArr, Continuation<? super Integer> continuation) {
        // The result is the int returned by the engine's pushRawTagStatus for these bytes, boxed
        // for the suspend-style signature.
        return new Integer(this.filterEngine.pushRawTagStatus(bArr));
    }

    @Override
    public Object getSessionId(Continuation<? super String> continuation) {
        // Each call invokes closeFile on the engine and returns its string. A null result fails
        // the check below instead of being passed on.
        String closeFile = this.filterEngine.closeFile();
        Checks.checkNotNullExpressionValue(closeFile, "filterEngine.closeFile()");
        return closeFile;
    }

    @Override
    public Object getTagSeries(int x, int duration, Continuation<? super String> continuation) {
        // x and duration go to retrieveTicksHistory in that order; a null result fails the check.
        String _ret = this.filterEngine.retrieveTicksHistory(x, duration);
        Checks.checkNotNullExpressionValue(_ret, "filterEngine.retrieveTic\u2026hRingBuffer, backSeconds)");
        return _ret;
    }

    @Override
    public Object getTagSeriesName(int x, Continuation<? super String> continuation) {
        // Delegates to updateTicksHistory with x; as above, a null string is rejected rather than
        // returned.
        String _ret = this.filterEngine.updateTicksHistory(x);
        Checks.checkNotNullExpressionValue(_ret, "filterEngine.updateTicksHistory(whichRingBuffer)");
        return _ret;
    }

    @Override
    public boolean isFilterRunning() {
        // Answers true without asking the engine.
        return true;
    }

    @Override
    public Object processPayload(byte[] bArr, String str, Continuation<? super Unit> continuation) {
        this.filterEngine.pushRawTagPacket(bArr, str);
        return Unit.INSTANCE;
    }

    @Override
    public Object recordEvent(String str, String jsonObject, Continuation<? super Unit> continuation) {
        this.filterEngine.pushJSON(str, jsonObject);
        return Unit.INSTANCE;
    }

    @Override
    public Object recordFlag(String str, boolean z, Continuation<? super Unit> continuation) {
        // Forwards to pushLocationAsJSON, passing str and the flag unchanged.
        this.filterEngine.pushLocationAsJSON(str, z);
        return Unit.INSTANCE;
    }

    @Override
    public Object recordFloats(int i, long j, float[] fArr, Continuation<? super Unit> continuation) {
        // i, the long j and the float array are passed to pushEvent as they are; the wrapper
        // itself does not copy the array.
        this.filterEngine.pushEvent(i, j, fArr);
        return Unit.INSTANCE;
    }

    @Override
    public Object recordSample(String eventName, String str2, Continuation<? super Unit> continuation) {
        this.filterEngine.pushJSONListEntry(eventName, str2);
        return Unit.INSTANCE;
    }

    @Override
    public Object recordText(String str, String jsonStr, Continuation<? super Unit> continuation) {
        // Goes to pushJSONCompensatingLag, not to pushJSON as recordEvent does.
        this.filterEngine.pushJSONCompensatingLag(str, jsonStr);
        return Unit.INSTANCE;
    }

    @Override
    public void tagDisconnected() {
        this.filterEngine.tagDisconnected();
    }

    public FilterEngineWrapper(FilterEngineIF filterEngine) {
        Checks.checkNotNullParameter(filterEngine, "filterEngine");
        this.filterEngine = filterEngine;
    }

    @Override
    public void setListeners(DuplicateListener duplicateListener, EngineEventListener engineListener) {
        this.filterEngine.setListeners(duplicateListener, engineListener);
    }

    @Override
    public void flagTagSeriesBreak() {
        this.filterEngine.flagTagSeriesBreak();
    }

    @Override
    public void configure(boolean z, boolean z2, boolean z3, boolean z4, boolean z5, boolean z6, String str, int i, boolean z7) {
        // The nine arguments reach configureOneCmt in the same order, so the positions of the
        // booleans must line up with the engine's parameter list.
        this.filterEngine.configureOneCmt(z, z2, z3, z4, z5, z6, str, i, z7);
    }

    @Override
    public void pushServerTimestamp(long j) {
        this.filterEngine.pushServerTimestamp(j);
    }

    @Override
    public long servtimeMicros() {
        return this.filterEngine.servtimeMicros();
    }

    @Override
    public boolean servtimeReady() {
        return this.filterEngine.servtimeReady();
    }

    @Override
    public void setRate(int i) {
        this.filterEngine.setRate(i);
    }

}
