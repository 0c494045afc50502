/*
 * Copies each downsampling period and the crash, downsampling and experimental-algorithm switches
 * from a PabloConfig onto a recording Config, then sets hard-brake detection regardless of the
 * input.
 */
package app.sensor;

import app.runtime.KotlinChecks;

import com.dratetec.recording.pablo.Config;

public abstract class PabloConfigApplier {
    public static final void applyTo(Config config, PabloConfig pabloConfig) {
        // Both arguments are checked before the first setter, so a null argument leaves config
        // untouched.
        KotlinChecks.checkNotNullParameter(config, "<this>");
        KotlinChecks.checkNotNullParameter(pabloConfig, "pabloConfig");
        // Each of the eight sensor streams gets its own period, and the values are copied exactly
        // as given, with no range check here.
        config.setAccelerometerDownsamplingPeriod(pabloConfig.accelerometerDownsamplingPeriod);
        config.setCalibratedMagnetometerDownsamplingPeriod(pabloConfig.calibratedMagnetometerDownsamplingPeriod);
        config.setGravityDownsamplingPeriod(pabloConfig.gravityDownsamplingPeriod);
        config.setGyroscopeDownsamplingPeriod(pabloConfig.gyroscopeDownsamplingPeriod);
        config.setPressureDownsamplingPeriod(pabloConfig.pressureDownsamplingPeriod);
        config.setQuaternionDownsamplingPeriod(pabloConfig.quaternionDownsamplingPeriod);
        config.setRawMagnetometerDownsamplingPeriod(pabloConfig.rawMagnetometerDownsamplingPeriod);
        config.setUserAccelerationDownsamplingPeriod(pabloConfig.userAccelerationDownsamplingPeriod);
        config.setDetectCrash(pabloConfig.detectCrash);
        config.setDetectCrashWithoutGps(pabloConfig.detectCrashWithoutGps);
        config.setPerformDownsampling(pabloConfig.performDownsampling);
        config.setEnableExperimentalAlgorithms(pabloConfig.enableExperimentalAlgorithms);
        // Hard-brake detection is always enabled.
        config.setDetectHardBrakes(true);
    }
}
