/*
 * Encodes one upload chunk holding a session, a device context and a single accelerometer batch
 * with one data point. It then gunzips and unpacks the result as MessagePack to read the fields
 * back. The tests check how point values are written in normal and low-frequency mode.
 */
package app.sensor

import com.dratetec.mobilesdk.sensorengine.internal.uploader.model.DataBatch
import com.dratetec.mobilesdk.sensorengine.internal.uploader.model.UploadChunk
import com.dratetec.mobilesdk.sensorengine.internal.uploader.model.UploadContext
import com.dratetec.mobilesdk.sensorengine.internal.uploader.model.UploadSession
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.msgpack.core.MessagePack
import org.msgpack.value.Value
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.zip.GZIPInputStream

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class UploadChunkPackerTest {
    private val packer = UploadChunkPacker(DoubleSafeWriter.defaultFactory, SafeJsonAdapter.factory)

    /**
     * Returns the top-level map with string keys; the point map passed in becomes the only data
     * point of the only batch.
     */
    private fun encode(point: Map<String, Any>, lowFrequency: Boolean): Map<String, Value> {
        val chunk = UploadChunk(
            UploadSession("s-1", 5L),
            UploadContext("app.id", "1.0", 1, "Pixel", "Pixel", "Pixel", "14"),
            listOf(DataBatch("AccelerometerData", listOf(point))),
        )
        val bytes = packer.encodeChunk(chunk, lowFrequency)
        val value = MessagePack.newDefaultUnpacker(GZIPInputStream(bytes.inputStream())).unpackValue()
        return value.asMapValue().map().mapKeys { it.key.asStringValue().asString() }
    }

    private fun Map<String, Value>.obj(key: String) =
        getValue(key).asMapValue().map().mapKeys { it.key.asStringValue().asString() }

    /**
     * Walks batches[0].dataPoints[0] and turns its keys into strings for lookup.
     */
    private fun Map<String, Value>.point() =
        getValue("batches").asArrayValue()[0].asMapValue().map().mapKeys { it.key.asStringValue().asString() }
            .getValue("dataPoints").asArrayValue()[0].asMapValue().map().mapKeys { it.key.asStringValue().asString() }

    @Test
    fun eventDataIsGzippedMessagePackWithNumbersAndNaN() {
        // In normal mode numbers keep their types, the exact string NaN becomes a float NaN, and
        // lowercase nan stays a string, so the match is case-sensitive.
        val chunk = encode(mapOf("x" to 1.5, "n" to 3, "v" to "NaN", "s" to "nan"), lowFrequency = false)
        assertEquals("s-1", chunk.obj("session").getValue("id").asStringValue().asString())
        assertEquals(1L, chunk.obj("context").getValue("wifi").asIntegerValue().toLong())
        val point = chunk.point()
        assertEquals(1.5, point.getValue("x").asFloatValue().toDouble(), 0.0)
        assertEquals(3L, point.getValue("n").asIntegerValue().toLong())
        assertTrue(point.getValue("v").asFloatValue().toDouble().isNaN())
        assertEquals("nan", point.getValue("s").asStringValue().asString())
    }

    @Test
    fun lowFrequencyChunksWriteNumbersAsTextExceptNumericKeys() {
        // In low-frequency mode point values are written as strings, NaN included, yet the
        // context's wifi and the session's startedAtMillis stay integers.
        val chunk = encode(mapOf("x" to 1.5, "v" to "NaN"), lowFrequency = true)
        assertEquals(1L, chunk.obj("context").getValue("wifi").asIntegerValue().toLong())
        assertEquals(5L, chunk.obj("session").getValue("startedAtMillis").asIntegerValue().toLong())
        val point = chunk.point()
        assertEquals("1.5", point.getValue("x").asStringValue().asString())
        assertEquals("NaN", point.getValue("v").asStringValue().asString())
    }
}
