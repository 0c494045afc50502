/*
 * Immutable holder whose constructor copies its six arguments into public final fields without any
 * check, so a null deviceId or a zero or negative sampleRate is stored exactly as given.
 */
package api;

/**
 * What the filter engine records and for which device, as EngineBridge.configure takes it.
 */
public final class EngineConfiguration {
    public final boolean recordGps;
    public final boolean recordAccelerometer;
    public final boolean recordGyroscope;
    public final boolean recordBarometer;
    public final String deviceId;
    public final int sampleRate;

    public EngineConfiguration(boolean recordGps, boolean recordAccelerometer, boolean recordGyroscope, boolean recordBarometer, String deviceId, int sampleRate) {
        this.recordGps = recordGps;
        this.recordAccelerometer = recordAccelerometer;
        this.recordGyroscope = recordGyroscope;
        this.recordBarometer = recordBarometer;
        this.deviceId = deviceId;
        this.sampleRate = sampleRate;
    }
}
