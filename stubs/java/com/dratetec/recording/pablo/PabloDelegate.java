package com.dratetec.recording.pablo;

/**
 * Stand-in for Pablo's delegate callback of the native recording library (libpablo.so), which no
 * registry serves. Pablo hands back each sample of a channel it keeps (every one while it does not
 * down-sample), with the values it was given; times are in seconds.
 */
public interface PabloDelegate {
    void onAccelerometer(double time, float x, float y, float z);

    void onGravity(double time, float x, float y, float z);

    void onGyroscope(double time, float x, float y, float z);

    void onRawMagnetometer(double time, float x, float y, float z, int accuracy, int computedBias, float xBias, float yBias, float zBias);

    void onPressure(double time, float pressure);

    void onQuaternion(double time, float w, float x, float y, float z);
}
