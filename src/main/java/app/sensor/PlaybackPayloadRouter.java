/*
 * Feeds recorded playback payloads into the matching playback source and exposes each of the nine
 * sources through the engine's component accessors. send checks the payload's runtime type,
 * converts it with that source's converter where one is used, and emits the result into the
 * source's flow. Seven payload types are routed this way. The screen-state and audio-state sources
 * receive nothing from send and are reached only through their accessors.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.playback.model.Payload;
import com.dratetec.mobilesdk.sensorengine.internal.playback.model.RecordedActivityRecognitionResultData;
import com.dratetec.mobilesdk.sensorengine.internal.playback.model.RecordedDisplayStateData;
import com.dratetec.mobilesdk.sensorengine.internal.playback.model.RecordedGeofencingEventData;
import com.dratetec.mobilesdk.sensorengine.internal.playback.model.RecordedLocationData;
import com.dratetec.mobilesdk.sensorengine.internal.playback.model.RecordedPhoneData;
import com.dratetec.mobilesdk.sensorengine.internal.playback.model.RecordedSensorData;
import com.dratetec.mobilesdk.sensorengine.internal.playback.model.RecordedTriggerEventData;
import com.dratetec.mobilesdk.sensorengine.internal.playback.model.RecordedUnknownData;

import java.lang.reflect.InvocationTargetException;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class PlaybackPayloadRouter implements EngineComponents, PayloadSender {
    /**
     * Nine playback sources, each returned by exactly one accessor below. For example, recorder()
     * returns the screen-state source and clock() returns the display source.
     */
    public final FlowEmitter sensorPlayback;
    public final ConvertingFlowSource locationPlayback;
    public final SensorEventStream activityPlayback;
    public final CountedFlowSource triggerPlayback;
    public final GeofenceEventSource geofencingPlayback;
    public final ConverterChannelHub phonePlayback;
    public final EventChannelFlow displayPlayback;
    public final PollingFlowSource screenStatePlayback;
    public final PollingFlowProvider audioStatePlayback;

    public PlaybackPayloadRouter(FlowEmitter playbackSensorProvider, ConvertingFlowSource playbackLocationManager, SensorEventStream playbackActivityRecognition, CountedFlowSource playbackTriggerSensor, GeofenceEventSource playbackGeofencingClient, ConverterChannelHub playbackPhoneWrapper, EventChannelFlow playbackDisplayWrapper, PollingFlowSource playbackScreenStateWrapper, PollingFlowProvider playbackAudioStateWrapper) {
        checks.Checks.checkNotNullParameter(playbackSensorProvider, "playbackSensorProvider");
        checks.Checks.checkNotNullParameter(playbackLocationManager, "playbackLocationManager");
        checks.Checks.checkNotNullParameter(playbackActivityRecognition, "playbackActivityRecognition");
        checks.Checks.checkNotNullParameter(playbackTriggerSensor, "playbackTriggerSensor");
        checks.Checks.checkNotNullParameter(playbackGeofencingClient, "playbackGeofencingClient");
        checks.Checks.checkNotNullParameter(playbackPhoneWrapper, "playbackPhoneWrapper");
        checks.Checks.checkNotNullParameter(playbackDisplayWrapper, "playbackDisplayWrapper");
        checks.Checks.checkNotNullParameter(playbackScreenStateWrapper, "playbackScreenStateWrapper");
        checks.Checks.checkNotNullParameter(playbackAudioStateWrapper, "playbackAudioStateWrapper");
        this.sensorPlayback = playbackSensorProvider;
        this.locationPlayback = playbackLocationManager;
        this.activityPlayback = playbackActivityRecognition;
        this.triggerPlayback = playbackTriggerSensor;
        this.geofencingPlayback = playbackGeofencingClient;
        this.phonePlayback = playbackPhoneWrapper;
        this.displayPlayback = playbackDisplayWrapper;
        this.screenStatePlayback = playbackScreenStateWrapper;
        this.audioStatePlayback = playbackAudioStateWrapper;
    }

    @Override
    public final Object send(Payload payload, kotlin.coroutines.Continuation continuation) throws InvocationTargetException, InstantiationException, IllegalAccessException {
        Object unit = kotlin.Unit.INSTANCE;
        // Each branch hands COROUTINE_SUSPENDED back to the caller when its emit suspends.
        if (payload instanceof RecordedSensorData) {
            FlowEmitter sensorPlayback = this.sensorPlayback;
            // Conversion happens before emit, so a converter failure propagates before anything
            // reaches the flow.
            Object emitted = sensorPlayback.eventFlow.emit(sensorPlayback.converter.toSensorEvent((RecordedSensorData) payload), continuation);
            Object result;
            // result equals emitted only when emit suspended. Otherwise it is Unit, and control
            // falls through to the final return.
            if (emitted == CoroutineSingletons.COROUTINE_SUSPENDED) {
                result = emitted;
            } else {
                result = unit;
            }
            if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                return result;
            }
        } else if (payload instanceof RecordedLocationData) {
            ConvertingFlowSource locationPlayback = this.locationPlayback;
            // Location payloads are emitted as recorded, with no conversion step.
            Object emitted = locationPlayback.channel.emit((RecordedLocationData) payload, continuation);
            Object result;
            if (emitted == CoroutineSingletons.COROUTINE_SUSPENDED) {
                result = emitted;
            } else {
                result = unit;
            }
            if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                return result;
            }
        } else if (payload instanceof RecordedActivityRecognitionResultData) {
            SensorEventStream activityPlayback = this.activityPlayback;
            Object emitted = activityPlayback.buffer.emit(activityPlayback.converter.toActivityData((RecordedActivityRecognitionResultData) payload), continuation);
            Object result;
            if (emitted == CoroutineSingletons.COROUTINE_SUSPENDED) {
                result = emitted;
            } else {
                result = unit;
            }
            if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                return result;
            }
        } else if (payload instanceof RecordedTriggerEventData) {
            CountedFlowSource triggerPlayback = this.triggerPlayback;
            Object emitted = triggerPlayback.buffer.emit(triggerPlayback.converter.fromRecorded((RecordedTriggerEventData) payload), continuation);
            Object result;
            if (emitted == CoroutineSingletons.COROUTINE_SUSPENDED) {
                result = emitted;
            } else {
                result = unit;
            }
            if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                return result;
            }
        } else if (payload instanceof RecordedGeofencingEventData) {
            GeofenceEventSource geofencingPlayback = this.geofencingPlayback;
            Object emitted = geofencingPlayback.geofenceFlow.emit(geofencingPlayback.converter.toGeofenceEvent((RecordedGeofencingEventData) payload), continuation);
            Object result;
            if (emitted == CoroutineSingletons.COROUTINE_SUSPENDED) {
                result = emitted;
            } else {
                result = unit;
            }
            if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                return result;
            }
        } else if (payload instanceof RecordedPhoneData) {
            ConverterChannelHub phonePlayback = this.phonePlayback;
            kotlinx.coroutines.flow.MutableSharedFlow flow = phonePlayback.flow;
            // The phone converter yields an int, which is boxed as an Integer before it is
            // emitted.
            int phoneState = phonePlayback.converter.indexOfData((RecordedPhoneData) payload);
            Object emitted = flow.emit(new Integer(phoneState), continuation);
            Object result;
            if (emitted == CoroutineSingletons.COROUTINE_SUSPENDED) {
                result = emitted;
            } else {
                result = unit;
            }
            if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                return result;
            }
        } else if (payload instanceof RecordedDisplayStateData) {
            EventChannelFlow displayPlayback = this.displayPlayback;
            // The display converter returns a plain Object, which is emitted unchanged.
            Object displayState = displayPlayback.converter.toDisplayState((RecordedDisplayStateData) payload);
            Object emitted = displayPlayback.events.emit(displayState, continuation);
            Object result;
            if (emitted == CoroutineSingletons.COROUTINE_SUSPENDED) {
                result = emitted;
            } else {
                result = unit;
            }
            if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                return result;
            }
        } else if (payload instanceof RecordedUnknownData) {
            // Unknown payloads are ignored.
        }
        // Reached when emit finished without suspending, and also for RecordedUnknownData and any
        // unlisted type. Null payloads also arrive here, since instanceof is false for null.
        return unit;
    }

    @Override
    public final WindowedFlowProvider recorder() {
        // Each accessor returns its field directly, with no wrapping.
        return this.screenStatePlayback;
    }

    @Override
    public final FlowProvider3 flowSource() {
        return this.audioStatePlayback;
    }

    @Override
    public final FlowSource4 sensorSet() {
        return this.triggerPlayback;
    }

    @Override
    public final FlowFactory sensorProvider() {
        return this.sensorPlayback;
    }

    @Override
    public final GeofenceSource2 dataSource() {
        return this.geofencingPlayback;
    }

    @Override
    public final FlowQueries storage() {
        return this.activityPlayback;
    }

    @Override
    public final FlowSource3 clock() {
        return this.displayPlayback;
    }

    @Override
    public final FlowSource5 uploader() {
        return this.phonePlayback;
    }

    @Override
    public final LocationManagerWrapper sessionState() {
        return this.locationPlayback;
    }
}
