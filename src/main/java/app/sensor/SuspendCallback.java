package app.sensor;

import core.Unit;
import kotlin.coroutines.Continuation;

public interface SuspendCallback {
    Object invoke(Continuation<? super Unit> continuation);
}
