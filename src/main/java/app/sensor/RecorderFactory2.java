package app.sensor;

import com.dratetec.recording.pablo.PabloDelegate;

public interface RecorderFactory2 {
    /**
     * Builds a Recorder from a configuration update and a delegate listener.
     */
    Recorder createRecorder(PabloConfig configUpdate, PabloDelegate listener);
}
