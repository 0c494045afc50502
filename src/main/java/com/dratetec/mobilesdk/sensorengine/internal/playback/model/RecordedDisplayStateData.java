/*
 * Holds a display state for playback and answers the BatteryState queries from it: getStatus gives
 * the status, and isCharging gives the Boolean charging flag, which may be null.
 */
package com.dratetec.mobilesdk.sensorengine.internal.playback.model;

import app.sensor.BatteryState;

/** A display state: its status and whether the device was charging (null when unknown). */
public final class RecordedDisplayStateData implements Payload, BatteryState {
    public final PayloadType type = PayloadType.DISPLAY;
    public final int status;
    public final Boolean charging;

    public RecordedDisplayStateData(int status, Boolean charging) {
        this.status = status;
        this.charging = charging;
    }

    @Override
    public PayloadType getType() {
        return type;
    }

    @Override
    public Payload build(long offsetMillis, long offsetNanos) {
        // The payload has no time to shift, so build hands back this same instance for any
        // offsets.
        return this;
    }

    @Override
    public Boolean isCharging() {
        return charging;
    }

    @Override
    public int getStatus() {
        return status;
    }
}
