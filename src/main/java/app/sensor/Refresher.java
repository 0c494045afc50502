package app.sensor;

import kotlin.coroutines.Continuation;
import runtime.UnitResult;

public interface Refresher {
    /**
     * Suspending call: the Object result is UnitResult or the coroutine suspension marker.
     */
    Object refresh(Continuation<? super UnitResult> cVar);

}
