/*
 * Builds an ordinal-indexed lookup from SensorFlowLogLevel to case numbers 1 to 4, so switches
 * over a level can branch on a plain int.
 */
package app.sensor;

import com.talvario.sdk.sensorflowinterface.SensorFlowLogLevel;

abstract public class LogLevelSwitchMap {
    /**
     * Indexed by ordinal: DEBUG maps to 1 and ERROR maps to 4; any level left unset stays 0, which
     * matches no case.
     */
    public static final int[] $SwitchMap$com$talvario$sdk$sensorflowinterface$SensorFlowLogLevel;

    // Maps each log level's ordinal to its switch case; levels missing at runtime are skipped.
    static {
        int[] cases = new int[SensorFlowLogLevel.values().length];
        try {
            cases[SensorFlowLogLevel.DEBUG.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            cases[SensorFlowLogLevel.INFO.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            cases[SensorFlowLogLevel.WARNING.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            cases[SensorFlowLogLevel.ERROR.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$talvario$sdk$sensorflowinterface$SensorFlowLogLevel = cases;
    }
}
