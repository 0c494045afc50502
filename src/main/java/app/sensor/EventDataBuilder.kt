package app.sensor

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.EventData
import sink.BufferEvent

/**
 * Turns an external diagnostic event into the EventData row that the event data sink stores.
 */
interface EventDataBuilder {
    fun build(event: BufferEvent): EventData
}
