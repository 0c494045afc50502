package app.sensor

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.EventData
import com.google.gson.Gson
import sink.BufferEvent

/**
 * Turns an external diagnostic event into the EventData row that the event data sink stores: its
 * type, its values as a JSON object, and its timestamp as the engine's number encoder encodes it.
 */
class EventDataBuilder(private val gson: Gson) {
    fun build(event: BufferEvent, encoder: ValueCurve): EventData =
        EventData(event.type, gson.toJsonTree(event.values).asJsonObject, encoder.interpolate(encoder.valueAt(event.timestamp), 11).toLong())
}
