/*
 * Ordinal-indexed table for switching on TrackingState: ON maps to 1, COLLECT_ONLY to 2 and OFF to
 * 3, and any other constant keeps 0.
 */
package app.sensor;

public abstract class TrackingStateSwitchMap {
    public static final int[] $SwitchMap$com$dratetec$mobilesdk$sensorengineinterface$internal$TrackingState;

    static {
        // The array is sized from values(), so every ordinal of the runtime enum is a valid index,
        // including constants with no case here.
        int[] iArr = new int[com.dratetec.mobilesdk.sensorengineinterface.internal.TrackingState.values().length];
        try {
            iArr[com.dratetec.mobilesdk.sensorengineinterface.internal.TrackingState.ON.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[com.dratetec.mobilesdk.sensorengineinterface.internal.TrackingState.COLLECT_ONLY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[com.dratetec.mobilesdk.sensorengineinterface.internal.TrackingState.OFF.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$dratetec$mobilesdk$sensorengineinterface$internal$TrackingState = iArr;
    }
}
