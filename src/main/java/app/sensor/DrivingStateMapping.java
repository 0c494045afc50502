/*
 * Fills an array once, at class load, indexed by DrivingState ordinal: DRIVING maps to 1,
 * NOT_DRIVING maps to 2, and any other constant stays 0.
 */
package app.sensor;

// Ordinal lookup table for switches over DrivingState.
public abstract class DrivingStateMapping {
    public static final int[] $SwitchMap$com$dratetec$mobilesdk$sensorengineinterface$internal$DrivingState;

    static {
        int[] is = new int[com.dratetec.mobilesdk.sensorengineinterface.internal.DrivingState.values().length];
        // Each store is wrapped in a catch for NoSuchFieldError, so the class still loads when the
        // runtime enum lacks one of these constants.
        try {
            is[com.dratetec.mobilesdk.sensorengineinterface.internal.DrivingState.DRIVING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[com.dratetec.mobilesdk.sensorengineinterface.internal.DrivingState.NOT_DRIVING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$dratetec$mobilesdk$sensorengineinterface$internal$DrivingState = is;
    }
}
