package app.sensor;

import runtime.Checks;
import config.TickEvent;

public final class UploadConfigHolder implements StateSource {
    public final kotlinx.coroutines.flow.f0_2 mutableConfig;
    public final kotlinx.coroutines.flow.Q_2 config;

    @Override
    public kotlinx.coroutines.flow.e0_2 observeState() {
        return config;
    }

    @Override
    public void setStateListener(TickEvent tickEvent) {
        Checks.checkParameterNotNull(tickEvent, "uploadConfiguration");
        mutableConfig.j(tickEvent);
    }

    /**
     * The initial configuration seeds the mutable holder, and config wraps that same holder, so
     * updates passed to setStateListener reach observers of observeState.
     */
    public UploadConfigHolder(TickEvent uploadConfiguration) {
        Checks.checkParameterNotNull(uploadConfiguration, "uploadConfiguration");
        this.mutableConfig = kotlinx.coroutines.flow.k_2.c(uploadConfiguration);
        this.config = new kotlinx.coroutines.flow.Q_2(this.mutableConfig);
    }
}
