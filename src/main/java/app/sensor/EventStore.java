/*
 * Adds a varargs bulk insert of EventData to the generic BaseDataDao contract.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.EventData;

public interface EventStore extends BaseDataDao<EventData> {
    void insert(EventData... events);
}
