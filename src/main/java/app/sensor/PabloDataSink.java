/*
 * FlowCollector that feeds each incoming BaseData item to the pablo instance and then forwards it
 * to a producer channel. Activity recognition, location, state and infraction items are unpacked
 * into arguments for the matching pablo call. DownSampled items process themselves against pablo
 * and are not forwarded. Any other item is forwarded without reaching pablo. Each forward uses
 * trySendBlocking, and the result goes to HashUtil with a tag naming the step.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.ActivityRecognitionData;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.DownSampled;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.InfractionData;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.LocationData;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.StateData;
import com.dratetec.recording.pablo.Pablo;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import results.HashUtil;

public final class PabloDataSink implements kotlinx.coroutines.flow.FlowCollector {
    public final SdkConfigProcessor helper;
    public final kotlinx.coroutines.channels.ProducerScope channel;
    public final Pablo pablo;

    public PabloDataSink(SdkConfigProcessor helper, kotlinx.coroutines.channels.ProducerScope channel, Pablo pablo) {
        this.helper = helper;
        this.channel = channel;
        this.pablo = pablo;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        // The cast is unchecked, so a value that is not a BaseData throws ClassCastException.
        BaseData data = (BaseData) obj;
        boolean isActivity = data instanceof ActivityRecognitionData;
        kotlinx.coroutines.channels.ProducerScope channel = this.channel;
        SdkConfigProcessor sdkConfigProcessor = this.helper;
        if (isActivity) {
            ActivityRecognitionData activityRecognitionData = (ActivityRecognitionData) data;
            // Serves only as a null check on the helper.
            sdkConfigProcessor.getClass();
            // Every category starts as NaN, so an activity type missing from the predictions
            // reaches pablo as NaN rather than zero.
            double other = Double.NaN;
            double biking = Double.NaN;
            double stationary = Double.NaN;
            double onFoot = Double.NaN;
            double automotive = Double.NaN;
            for (ActivityRecognitionData.Predictions predictions : activityRecognitionData.getPredictions()) {
                double confidence = predictions.getConfidence();
                // A switch on a String compares with equals, so a null activity type throws
                // NullPointerException.
                switch (predictions.getActivityType()) {
                    // Single-type categories keep the last confidence seen for that type.
                    case "STATIONARY":
                        stationary = confidence;
                        continue;
                    // WALKING, RUNNING and ON_FOOT merge into one on-foot value that holds their
                    // maximum; e.g. WALKING at 0.3 followed by RUNNING at 0.6 gives 0.6.
                    case "WALKING":
                    case "RUNNING":
                    case "ON_FOOT":
                        onFoot = Double.isNaN(onFoot) ? confidence : Math.max(onFoot, confidence);
                        continue;
                    case "AUTOMOTIVE":
                        automotive = confidence;
                        continue;
                    case "BIKING":
                        biking = confidence;
                        continue;
                    default:
                        // Unlisted types fold into other the same way, keeping the highest
                        // confidence.
                        other = Double.isNaN(other) ? confidence : Math.max(other, confidence);
                        continue;
                }
            }
            // The argument order is automotive, biking, on foot, stationary, other. The activity
            // time is passed as-is, with no millisecond conversion.
            this.pablo.processActivity(activityRecognitionData.getTime(), automotive, biking, onFoot, stationary, other);
            // trySendBlocking blocks the emitting thread until the channel takes the item or
            // fails, and the outcome is checked under this tag.
            HashUtil.checkResult("PabloProcessor.processActivityRecognition", kotlinx.coroutines.channels.ChannelsKt.trySendBlocking(channel, activityRecognitionData));
        } else {
            boolean isDownSampled = data instanceof DownSampled;
            Pablo pablo = this.pablo;
            // DownSampled items drive pablo themselves and are not sent on to the channel.
            if (isDownSampled) {
                ((DownSampled) data).processWith(pablo);
            } else {
                if (data instanceof LocationData) {
                    LocationData locationData = (LocationData) data;
                    sdkConfigProcessor.getClass();
                    // Converts milliseconds to seconds: a timestamp of 1500 becomes 1.5.
                    double timestamp = locationData.getTimestamp() / 1000.0;
                    double speed = locationData.getSpeed();
                    double latitude = locationData.getLatitude();
                    double longitude = locationData.getLongitude();
                    double horizontalAccuracy = locationData.getHorizontalAccuracy();
                    double altitude = locationData.getAltitude();
                    double course = locationData.getCourse();
                    // The argument order is time, speed, latitude, longitude, horizontal accuracy,
                    // altitude, course.
                    this.pablo.processGps(timestamp, speed, latitude, longitude, horizontalAccuracy, altitude, course);
                    // Location results go to reportResult with the result first, unlike the
                    // checkResult calls in the other branches.
                    HashUtil.reportResult(kotlinx.coroutines.channels.ChannelsKt.trySendBlocking(channel, locationData), "PabloProcessor.processLocation");
                } else if (data instanceof StateData) {
                    StateData stateData = (StateData) data;
                    sdkConfigProcessor.getClass();
                    pablo.processTrackingState(stateData.getTimestamp() / 1000.0, stateData.getState());
                    HashUtil.checkResult("PabloProcessor.processStateData", kotlinx.coroutines.channels.ChannelsKt.trySendBlocking(channel, stateData));
                } else if (data instanceof InfractionData) {
                    InfractionData infractionData = (InfractionData) data;
                    sdkConfigProcessor.getClass();
                    double timestamp2 = infractionData.getTimestamp() / 1000.0;
                    String type = infractionData.getType();
                    double value = infractionData.getValue();
                    this.pablo.processInfraction(timestamp2, type, value);
                    HashUtil.checkResult("PabloProcessor.processInfractionData", kotlinx.coroutines.channels.ChannelsKt.trySendBlocking(channel, infractionData));
                } else {
                    // Types with no dedicated branch skip pablo but are still forwarded.
                    HashUtil.reportResult(kotlinx.coroutines.channels.ChannelsKt.trySendBlocking(channel, data), "PabloProcessor.runPablo");
                }
            }
        }
        return Unit.INSTANCE;
    }
}
