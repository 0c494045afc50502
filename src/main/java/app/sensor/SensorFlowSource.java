/*
 * Source that takes SourceListener registrations and also offers its output as a Flow through
 * observe.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.SourceListener;

import kotlinx.coroutines.flow.Flow;

public interface SensorFlowSource {

    void addListener(SourceListener listener);

    Flow observe();
}
