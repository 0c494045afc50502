/*
 * Receives samples from the Pablo recorder through the PabloDelegate callbacks and forwards each
 * one into the output producer channel as a sensor data record. Every callback converts its time
 * from seconds to milliseconds with millis. It then builds the matching record with tracking state
 * "UNKNOWN" and id 0 and hands it to send. send blocks while the channel is full and checks the
 * result under the callback's label.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.AccelerometerData;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.GravityData;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.GyroscopeData;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.MagnetometerData;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.PressureData;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.QuaternionData;
import com.dratetec.recording.pablo.PabloDelegate;

import checks.Checks;
import results.HashUtil;

public final class RecordingDelegate implements PabloDelegate {
    public final FlowProvider5 crashDetectionEnabler;
    public final ParamsCallback crashEventHandler;
    public final GpsStateProvider gpsStateProvider;
    public final EventListener hardBrakeEventHandler;
    public final BatteryInfo batteryInfo;
    public final ClockSource timeProvider;
    public final RateController timedRequests;
    public final TripInfo sessionProvider;
    /** Where the samples Pablo keeps go on: the output of the Pablo processor (SdkConfigProcessor). */
    public final kotlinx.coroutines.channels.ProducerScope outputStream;

    public RecordingDelegate(kotlinx.coroutines.channels.ProducerScope outputStream, FlowProvider5 flowProvider5, ParamsCallback paramsCallback, FilterEngineGsonFactory filterEngineGsonFactory, GpsStateProvider gpsStateProvider, RateController rateController, TripInfo tripInfo, BatteryInfo batteryInfo, ClockSource clockSource, EventListener eventListener) {
        Checks.checkParameter(outputStream, "outputStream");
        Checks.checkParameter(flowProvider5, "crashDetectionEnabler");
        Checks.checkParameter(paramsCallback, "crashEventHandler");
        Checks.checkParameter(filterEngineGsonFactory, "eventDataBuilder");
        Checks.checkParameter(gpsStateProvider, "gpsStateProvider");
        Checks.checkParameter(rateController, "timedRequests");
        Checks.checkParameter(tripInfo, "sessionProvider");
        Checks.checkParameter(batteryInfo, "batteryInfo");
        Checks.checkParameter(clockSource, "timeProvider");
        Checks.checkParameter(eventListener, "hardBrakeEventHandler");
        this.crashDetectionEnabler = flowProvider5;
        this.crashEventHandler = paramsCallback;
        this.gpsStateProvider = gpsStateProvider;
        this.timedRequests = rateController;
        this.sessionProvider = tripInfo;
        this.batteryInfo = batteryInfo;
        this.timeProvider = clockSource;
        this.hardBrakeEventHandler = eventListener;
        this.outputStream = outputStream;
    }

    // Pablo hands back the samples it keeps (times in seconds); each goes on as the record it came
    // from, to be stamped with the state and stored downstream.

    private void send(BaseData record, String label) {
        // trySendBlocking waits on the caller's thread while the channel is full. On a closed
        // channel it returns a failed result rather than throwing, and the label tells checkResult
        // which callback sent the record.
        HashUtil.checkResult(label, kotlinx.coroutines.channels.ChannelsKt.trySendBlocking(this.outputStream, record));
    }

    private static long millis(double seconds) {
        // Rounds rather than truncates: 1.2345 s becomes 1234.5 and then 1235 ms, while 0.0004 s
        // becomes 0.
        return Math.round(seconds * 1000.0);
    }

    @Override
    public void onAccelerometer(double time, float x, float y, float z) {
        // Every record built here gets id 0 and the literal tracking state "UNKNOWN", whatever
        // Pablo reported.
        send(new AccelerometerData(millis(time), x, y, z, "UNKNOWN", 0L), "PabloDelegate.onAccelerometer");
    }

    @Override
    public void onGravity(double time, float x, float y, float z) {
        send(new GravityData(millis(time), x, y, z, "UNKNOWN", 0L), "PabloDelegate.onGravity");
    }

    @Override
    public void onGyroscope(double time, float x, float y, float z) {
        send(new GyroscopeData(millis(time), x, y, z, "UNKNOWN", 0L), "PabloDelegate.onGyroscope");
    }

    @Override
    public void onRawMagnetometer(double time, float x, float y, float z, int accuracy, int computedBias, float xBias, float yBias, float zBias) {
        // The argument order differs from the callback's. Accuracy comes first, then the time, the
        // three bias values and the x, y, z readings, with computedBias last, matching the
        // MagnetometerData constructor.
        send(new MagnetometerData(accuracy, millis(time), xBias, yBias, zBias, x, y, z, computedBias, "UNKNOWN", 0L), "PabloDelegate.onRawMagnetometer");
    }

    @Override
    public void onPressure(double time, float pressure) {
        // Pressure passes through unscaled; only the time is converted.
        send(new PressureData(millis(time), pressure, "UNKNOWN", 0L), "PabloDelegate.onPressure");
    }

    @Override
    public void onQuaternion(double time, float w, float x, float y, float z) {
        // w comes before x, y and z, as in the callback.
        send(new QuaternionData(millis(time), w, x, y, z, "UNKNOWN", 0L), "PabloDelegate.onQuaternion");
    }
}
