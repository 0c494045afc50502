package com.dratetec.mobilesdk.sensorengine.internal;

import app.sensor.ForegroundServiceController;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * onStart of ForegroundServiceController's service updates: waits on the location permission
 * watcher before the first update reaches the service.
 */
public final class ServiceUpdateLambda implements Function2<Object, Continuation, Object> {
    public final ForegroundServiceController controller;

    public ServiceUpdateLambda(ForegroundServiceController controller, Continuation continuation) {
        this.controller = controller;
    }

    @Override
    public Object invoke(Object collector, Continuation continuation) {
        return this.controller.locationPermissionWatcher.runTrigger(continuation);
    }
}
