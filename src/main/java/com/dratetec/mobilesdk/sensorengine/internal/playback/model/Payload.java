package com.dratetec.mobilesdk.sensorengine.internal.playback.model;

/**
 * One recorded input of the engine. build gives the payload as it is replayed: its wall-clock
 * times moved by offsetMillis and its elapsed-realtime times by offsetNanos.
 */
public interface Payload {
    PayloadType getType();

    Payload build(long offsetMillis, long offsetNanos);
}
