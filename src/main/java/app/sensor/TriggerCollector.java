/*
 * Collector whose behavior is fixed by its mode at construction. Mode 0 forwards each sensor
 * reading into the owner's events. Any other mode treats each value as a trigger string, logs a
 * replant trigger and sets the owner's planting state to Planting. Both branches cast the incoming
 * value, so a value of the wrong type throws ClassCastException.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.PlantingState;

import java.util.Map;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Unit;

public final class TriggerCollector implements kotlinx.coroutines.flow.FlowCollector {
    public final int mode;
    public final GeofencePlanter owner;

    public TriggerCollector(GeofencePlanter owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public Object emit(Object obj, kotlin.coroutines.Continuation continuation) {
        Object unit = Unit.INSTANCE;
        switch (this.mode) {
            case 0: {
                SensorReading2 sensorReading = (SensorReading2) obj;
                // Suspension from the owner's emit is passed back up; otherwise the call returns
                // Unit.
                Object emit = this.owner.events.emit(sensorReading, continuation);
                return emit == CoroutineSingletons.COROUTINE_SUSPENDED
                        ? emit
                        : unit;
            }
            default: {
                String triggered = (String) obj;
                Map properties = kotlin.collections.MapsKt.emptyMap();
                Telemetry.INSTANCE.logDebug(
                        GeofencePlanter.class.getSimpleName(),
                        "triggerReplant",
                        properties,
                        null);
                // Every trigger value sets the same state, whatever its text.
                this.owner.plantingState.setValue(PlantingState.Planting);
                return unit;
            }
        }
    }
}
