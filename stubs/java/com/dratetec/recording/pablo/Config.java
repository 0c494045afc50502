package com.dratetec.recording.pablo;

import android.content.Context;

import java.io.File;
import java.io.IOException;

/**
 * Stand-in for com.dratetec.recording.pablo.Config of the native recording library (libpablo.so),
 * which no registry serves. Holds the settings the app applies; the working directory is a
 * folder in the app's files dir, and the models are the names of the files under the assets
 * folder "models" (the crash model is the first one whose name contains "crash").
 */
public class Config {
    double accelerometerDownsamplingPeriod;
    double calibratedMagnetometerDownsamplingPeriod;
    double gravityDownsamplingPeriod;
    double gyroscopeDownsamplingPeriod;
    double pressureDownsamplingPeriod;
    double quaternionDownsamplingPeriod;
    double rawMagnetometerDownsamplingPeriod;
    double userAccelerationDownsamplingPeriod;
    boolean detectCrash;
    boolean detectCrashWithoutGps;
    boolean performDownsampling;
    boolean enableExperimentalAlgorithms;
    boolean detectHardBrakes;
    private File workingDirectory;
    private String crashModelName = "";
    private boolean deleted;

    public void initWorkingDirectory(Context context) {
        workingDirectory = new File(context.getFilesDir(), "pablo");
        workingDirectory.mkdirs();
    }

    public void initModelsFromApplicationAssets(Context context) throws IOException {
        String[] models = context.getAssets().list("models");
        if (models == null) {
            return;
        }
        for (String model : models) {
            if (model.contains("crash")) {
                crashModelName = model;
                return;
            }
        }
    }

    public void cleanupWorkingDirectory() {
        File[] files = workingDirectory == null ? null : workingDirectory.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }

    public String getCrashModelName() {
        return crashModelName;
    }

    public void setAccelerometerDownsamplingPeriod(double period) {
        accelerometerDownsamplingPeriod = period;
    }

    public void setCalibratedMagnetometerDownsamplingPeriod(double period) {
        calibratedMagnetometerDownsamplingPeriod = period;
    }

    public void setGravityDownsamplingPeriod(double period) {
        gravityDownsamplingPeriod = period;
    }

    public void setGyroscopeDownsamplingPeriod(double period) {
        gyroscopeDownsamplingPeriod = period;
    }

    public void setPressureDownsamplingPeriod(double period) {
        pressureDownsamplingPeriod = period;
    }

    public void setQuaternionDownsamplingPeriod(double period) {
        quaternionDownsamplingPeriod = period;
    }

    public void setRawMagnetometerDownsamplingPeriod(double period) {
        rawMagnetometerDownsamplingPeriod = period;
    }

    public void setUserAccelerationDownsamplingPeriod(double period) {
        userAccelerationDownsamplingPeriod = period;
    }

    public void setDetectCrash(boolean detect) {
        detectCrash = detect;
    }

    public void setDetectCrashWithoutGps(boolean detect) {
        detectCrashWithoutGps = detect;
    }

    public void setPerformDownsampling(boolean perform) {
        performDownsampling = perform;
    }

    public void setEnableExperimentalAlgorithms(boolean enable) {
        enableExperimentalAlgorithms = enable;
    }

    public void setDetectHardBrakes(boolean detect) {
        detectHardBrakes = detect;
    }

    public void delete() {
        deleted = true;
    }
}
