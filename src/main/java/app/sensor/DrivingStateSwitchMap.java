/*
 * Lookup table from a DrivingState ordinal to a fixed case number for switch statements: DRIVING
 * gives 1, NOT_DRIVING gives 2, and any other constant stays 0.
 */
package app.sensor;

public abstract class DrivingStateSwitchMap {
    public static final int[] $SwitchMap$com$dratetec$mobilesdk$sensorengineinterface$internal$DrivingState;

    static {
        int[] values = new int[com.dratetec.mobilesdk.sensorengineinterface.internal.DrivingState.values().length];
        // NoSuchFieldError is caught so the class still loads if the runtime enum lacks this
        // constant; its slot then stays 0.
        try {
            values[com.dratetec.mobilesdk.sensorengineinterface.internal.DrivingState.DRIVING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            values[com.dratetec.mobilesdk.sensorengineinterface.internal.DrivingState.NOT_DRIVING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$dratetec$mobilesdk$sensorengineinterface$internal$DrivingState = values;
    }
}
