/*
 * Builds a table once, at class load, that maps each PayloadType ordinal to a case number from 1
 * to 8, so code can switch on the number instead of the enum. Each constant is looked up
 * separately: one that is absent at runtime raises NoSuchFieldError, which is caught so the
 * remaining entries still fill.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.playback.model.PayloadType;

public abstract class PayloadTypeSwitchMap {
    public static final int[] $SwitchMap$com$dratetec$mobilesdk$sensorengine$internal$playback$model$PayloadType;

    static {
        // The array is sized from values().length, so any slot not assigned below keeps 0, which
        // matches none of the case numbers 1 to 8.
        int[] map = new int[PayloadType.values().length];
        try {
            map[PayloadType.SENSOR.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[PayloadType.LOCATION.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[PayloadType.ACTIVITY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[PayloadType.TRIGGER.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            map[PayloadType.GEOFENCING_EVENT.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            map[PayloadType.PHONE.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            map[PayloadType.DISPLAY.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            map[PayloadType.UNKNOWN.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$dratetec$mobilesdk$sensorengine$internal$playback$model$PayloadType = map;
    }
}
