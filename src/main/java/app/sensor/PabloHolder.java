/*
 * Pairs a Pablo recorder with its Config. attach copies a PabloConfig into the held Config through
 * PabloConfigApplier and then sets that Config on the recorder. release flushes the recorder and
 * then deletes the recorder and the config, in that order.
 */
package app.sensor;

import com.dratetec.recording.pablo.Config;
import com.dratetec.recording.pablo.Pablo;

import preconditions.Checks;

public final class PabloHolder implements Recorder {
    public final Config config;
    public final Pablo pablo;

    @Override
    public void attach(PabloConfig pabloConfig) {
        Checks.checkNotNullParameter(pabloConfig, "pabloConfig");
        PabloConfigApplier.applyTo(this.config, pabloConfig);
        pablo.setConfig(this.config);
    }

    @Override
    public Pablo getPabloRecorder() {
        return pablo;
    }

    public PabloHolder(Config config, Pablo pablo) {
        this.config = config;
        this.pablo = pablo;
    }

    @Override
    public void release() {
        pablo.flush();
        pablo.delete();
        config.delete();
    }
}
