package app.sensor;

import core.Unit;
import kotlin.coroutines.Continuation;

public interface Refreshable {
    Object refresh(Continuation<? super Unit> continuation);
}
