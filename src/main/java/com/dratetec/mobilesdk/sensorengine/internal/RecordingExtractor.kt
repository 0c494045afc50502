package com.dratetec.mobilesdk.sensorengine.internal

import android.hardware.SensorEvent
import app.sensor.RecordingSourceWrapper
import functions.Function1Like

/** Records each sensor event before handing it to the wrapped extractor. */
internal class RecordingExtractor(
    private val owner: RecordingSourceWrapper,
    private val extractData: Function1Like<Any?, Any?>,
) : Function1Like<Any?, Any?> {
    override fun invoke(event: Any?): Any? {
        owner.recorderSink.accept(owner.converter.toRecordedData(event as SensorEvent))
        return extractData.invoke(event)
    }
}
