package com.dratetec.mobilesdk.sensorengineinterface.internal;

/**
 * The driving state the host sets by hand (DrivingStateHolder) or an external detector reports;
 * StateRequestHandler turns it into a recording-state transition.
 */
public enum DrivingState {
    DRIVING,
    NOT_DRIVING
}
