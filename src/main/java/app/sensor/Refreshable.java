package app.sensor;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface Refreshable {
    Object refresh(Continuation<? super Unit> continuation);
}
