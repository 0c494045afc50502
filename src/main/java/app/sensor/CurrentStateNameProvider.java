/*
 * Supplies a label for the session's current mode. getLabel follows recordingManager.getConfig(),
 * then its stateConfigParams and configuredMode, to the mode's name.
 */
package app.sensor;

import checks.Checks;

public final class CurrentStateNameProvider implements Labeled {

    public final SensorSession recordingManager;

    public CurrentStateNameProvider(SensorSession recordingManager) {
        Checks.checkParameter(recordingManager, "recordingManager");
        this.recordingManager = recordingManager;
    }

    @Override
    public String getLabel() {
        ConfiguredMode currentMode;
        String modeName;

        ConfiguredState currentConfig = recordingManager.getConfig();
        if (currentConfig != null) {
            StateConfigParams stateParams = currentConfig.stateConfigParams;
            if (stateParams != null && (currentMode = stateParams.configuredMode) != null) {
                modeName = currentMode.name;
                if (modeName != null) {
                    return modeName;
                }
            }
        }
        // A break anywhere in that chain (no config, no params, no mode or no name) yields an
        // empty string, never null.
        modeName = "";
        return modeName;
    }
}
