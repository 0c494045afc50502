/*
 * Exposes a Pablo recorder along with attach, which takes a PabloConfig, and release.
 */
package app.sensor;

import com.dratetec.recording.pablo.Pablo;

public interface Recorder {
    Pablo getPabloRecorder();

    void attach(PabloConfig config);

    void release();
}
