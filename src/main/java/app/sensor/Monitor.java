package app.sensor;

import kotlin.coroutines.Continuation;

import runtime.Done;

public interface Monitor {

    kotlinx.coroutines.flow.Flow getFlow();

    /**
     * collectOnce suspends until it finishes and resumes with Done. getFlow returns the flow
     * without collecting it.
     */
    Object collectOnce(Continuation<? super Done> $completion);
}
