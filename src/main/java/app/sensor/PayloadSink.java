/*
 * Callback that receives one playback payload per call.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.playback.model.Payload;

public interface PayloadSink {
    void accept(Payload payload);
}
