/*
 * Creates a flow of sensor data for one sensor type. SensorEventsProducer is given this provider,
 * the sensor type, the configuration and the extraction function, and it feeds a callbackFlow.
 */
package app.sensor;

import android.hardware.SensorManager;

import com.dratetec.mobilesdk.sensorengine.internal.SensorEventsProducer;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.Flow;

import checks.Checks;
import functions.Function1Like;

public final class SensorFlowProvider2 implements FlowFactory {

    public final SensorManager sensorManager;

    public final HandlerProvider handlerProvider;

    public SensorFlowProvider2(SensorManager sensorManager, HandlerProvider handlerProvider) {
        Checks.checkNotNullParameter(sensorManager, "sensorManager");
        Checks.checkNotNullParameter(handlerProvider, "handlerProvider");
        this.sensorManager = sensorManager;
        this.handlerProvider = handlerProvider;
    }

    @Override
    public final Flow createFlow(int sensorType, ScalarTupleConfiguration scalarTupleConfiguration, Function1Like function1Like) {
        Checks.checkNotNullParameter(scalarTupleConfiguration, "config");
        Checks.checkNotNullParameter(function1Like, "extractData");
        // callbackFlow runs the producer anew for each collector. A capacity of Integer.MAX_VALUE
        // is the unlimited channel, so SUSPEND never takes effect and events queue in memory while
        // the collector lags.
        return FlowKt.buffer(FlowKt.callbackFlow(new SensorEventsProducer(this, sensorType, scalarTupleConfiguration, function1Like, null)), Integer.MAX_VALUE, kotlinx.coroutines.channels.BufferOverflow.SUSPEND);
    }
}
