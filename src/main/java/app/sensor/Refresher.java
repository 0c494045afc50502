package app.sensor;

import kotlin.coroutines.Continuation;
import kotlin.Unit;

public interface Refresher {
    /**
     * Suspending call: the Object result is Unit or the coroutine suspension marker.
     */
    Object refresh(Continuation<? super Unit> cVar);

}
