package app.sensor;

import core.UnitValue;
import kotlin.coroutines.Continuation;

/**
 * process uses Kotlin's suspend calling convention through the Continuation.
 */
public interface DataSource2 {
    Object process(Continuation<? super UnitValue> filter);

    void reset();
}
