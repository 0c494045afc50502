/*
 * Holds the current upload configuration in a state flow. Observers get a read-only view, and
 * setStateListener replaces the value.
 */
package app.sensor;

import runtime.Checks;
import engine.TickEvent;

public final class UploadConfigHolder implements StateSource {
    public final kotlinx.coroutines.flow.MutableStateFlow mutableConfig;
    public final kotlinx.coroutines.flow.StateFlow config;

    @Override
    public kotlinx.coroutines.flow.StateFlow observeState() {
        return config;
    }

    @Override
    public void setStateListener(TickEvent tickEvent) {
        Checks.checkParameterNotNull(tickEvent, "uploadConfiguration");
        // State flows skip a value equal to the current one, so setting an equal configuration
        // notifies no one.
        mutableConfig.setValue(tickEvent);
    }

    public UploadConfigHolder(TickEvent uploadConfiguration) {
        Checks.checkParameterNotNull(uploadConfiguration, "uploadConfiguration");
        // The initial configuration is required, so the flow always holds a value.
        this.mutableConfig = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(uploadConfiguration);
        this.config = kotlinx.coroutines.flow.FlowKt.asStateFlow(this.mutableConfig);
    }
}
