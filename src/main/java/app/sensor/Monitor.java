package app.sensor;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

public interface Monitor {

    kotlinx.coroutines.flow.Flow getFlow();

    /**
     * collectOnce suspends until it finishes and resumes with Unit. getFlow returns the flow
     * without collecting it.
     */
    Object collectOnce(Continuation<? super Unit> $completion);
}
