package com.dratetec.mobilesdk.sensorengine.internal;

/**
 * What ForegroundServiceController asks of the foreground service. The order matters: the controller
 * dispatches on the ordinal (0 setForeground(true), 1 setForeground(false), any later one start(),
 * which stops the foreground service).
 */
public enum ForegroundServiceAction {
    StartImmediate,
    Start,
    Stop
}
