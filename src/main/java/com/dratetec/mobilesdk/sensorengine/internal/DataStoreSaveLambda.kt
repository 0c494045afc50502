package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.DataStoreConfig
import app.sensor.DataStoreWriter
import app.sensor.LogBroadcaster
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.coroutines.Continuation

/**
 * The save loop of [DataStoreWriter.saveEvent]: takes the records queued in the writer's channel in
 * chunks (up to chunkMaxSize = 800 records, or what arrived within chunkTimeoutMillis = 1000 after
 * the first one) and writes each chunk in one transaction with [DataStoreWriter.saveChunk].
 */
class DataStoreSaveLambda(
    private val writer: DataStoreWriter,
    private val config: DataStoreConfig,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val channel = writer.pendingData
        for (first in channel) {
            val chunk = mutableListOf<Any?>(first)
            val deadline = System.currentTimeMillis() + CHUNK_TIMEOUT_MILLIS
            while (chunk.size < CHUNK_MAX_SIZE) {
                val next = channel.tryReceive()
                if (next.isSuccess) {
                    chunk.add(next.getOrThrow())
                } else if (next.isClosed || System.currentTimeMillis() >= deadline) {
                    break
                } else {
                    delay(POLL_MILLIS)
                }
            }
            try {
                writer.saveChunk(chunk)
            } catch (e: CancellationException) {
                throw e
            } catch (t: Throwable) {
                LogBroadcaster.logError(DataStoreWriter::class.java.simpleName, "DataStore.saveChunk failed", emptyMap(), t)
            }
        }
    }

    private companion object {
        const val CHUNK_MAX_SIZE = 800
        const val CHUNK_TIMEOUT_MILLIS = 1000L
        const val POLL_MILLIS = 10L
    }
}
