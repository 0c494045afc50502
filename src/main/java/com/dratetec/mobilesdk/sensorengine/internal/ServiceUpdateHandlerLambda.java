package com.dratetec.mobilesdk.sensorengine.internal;

import app.sensor.ForegroundServiceController;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function3;

/**
 * onCompletion of ForegroundServiceController's service updates: however they end (stopped,
 * cancelled or failed), the foreground service is stopped.
 */
public final class ServiceUpdateHandlerLambda implements Function3<Object, Object, Continuation, Object> {
    public final ForegroundServiceController controller;

    public ServiceUpdateHandlerLambda(ForegroundServiceController controller, Continuation continuation) {
        this.controller = controller;
    }

    @Override
    public Object invoke(Object collector, Object cause, Continuation continuation) {
        this.controller.updateForegroundService(ForegroundServiceAction.Stop);
        return Unit.INSTANCE;
    }
}
