/*
 * Lookup table from RecordingMode ordinals to case numbers: NONE is 1, RECORD is 2, PLAYBACK is 3.
 * Each assignment catches NoSuchFieldError, so a missing constant leaves its slot at 0 instead of
 * breaking class initialization.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengineinterface.internal.RecordingMode;

public abstract class ModeSwitchMap {
    public static final int[] $SwitchMap$com$dratetec$mobilesdk$sensorengineinterface$internal$RecordingMode;

    static {
        int[] values = new int[RecordingMode.values().length];
        try {
            values[RecordingMode.NONE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            values[RecordingMode.RECORD.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            values[RecordingMode.PLAYBACK.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$dratetec$mobilesdk$sensorengineinterface$internal$RecordingMode = values;
    }
}
