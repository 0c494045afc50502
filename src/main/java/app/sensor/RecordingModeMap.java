/*
 * Lookup table for switching on RecordingMode: indexed by ordinal, it gives NONE 1, PLAYBACK 2 and
 * RECORD 3, and any other constant keeps 0.
 */
package app.sensor;

public abstract class RecordingModeMap {
    public static final int[] $SwitchMap$com$dratetec$mobilesdk$sensorengineinterface$internal$RecordingMode;

    static {
        int[] iArr = new int[com.dratetec.mobilesdk.sensorengineinterface.internal.RecordingMode.values().length];
        // Each entry sits in its own try, so a constant absent from the runtime enum raises
        // NoSuchFieldError and is simply skipped.
        try {
            iArr[com.dratetec.mobilesdk.sensorengineinterface.internal.RecordingMode.NONE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[com.dratetec.mobilesdk.sensorengineinterface.internal.RecordingMode.PLAYBACK.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[com.dratetec.mobilesdk.sensorengineinterface.internal.RecordingMode.RECORD.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$dratetec$mobilesdk$sensorengineinterface$internal$RecordingMode = iArr;
    }
}
