package com.dratetec.mobilesdk.sensorengine.internal.uploader.model

import okhttp3.MediaType
import okhttp3.RequestBody
import okio.BufferedSink

/**
 * Sends the given bytes unchanged; the content type travels as a header of the call.
 */
class ByteRequestBody(private val bytes: ByteArray) : RequestBody() {
    override fun contentType(): MediaType? = null

    override fun contentLength(): Long = bytes.size.toLong()

    override fun writeTo(sink: BufferedSink) {
        sink.write(bytes)
    }
}
