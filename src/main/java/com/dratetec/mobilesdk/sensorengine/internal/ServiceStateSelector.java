package com.dratetec.mobilesdk.sensorengine.internal;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;

/**
 * Key of ForegroundServiceController's distinctUntilChangedBy: the action and the wakeup count, so a
 * state passes on when its action changes, and every wakeup applies the current action again.
 */
public final class ServiceStateSelector implements Function1<Object, Object> {
    public static final ServiceStateSelector INSTANCE = new ServiceStateSelector();

    private ServiceStateSelector() {
    }

    @Override
    public Object invoke(Object value) {
        ServiceStateCombineLambda.State state = (ServiceStateCombineLambda.State) value;
        return new Pair(state.action, state.wakeups);
    }
}
