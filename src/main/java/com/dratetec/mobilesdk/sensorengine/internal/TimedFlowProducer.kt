package com.dratetec.mobilesdk.sensorengine.internal

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlin.time.Duration

/**
 * The channelFlow body that regroups [source] into chunks (SampleCollector): a chunk is sent when
 * it holds [maxSize] items or when [window] has passed, whichever comes first; what is left is
 * sent when the source ends. Empty chunks are never sent.
 */
internal class TimedFlowProducer<T>(
    private val source: Flow<T>,
    private val window: Duration,
    private val maxSize: Int,
) : suspend (ProducerScope<List<T>>) -> Unit {
    override suspend fun invoke(scope: ProducerScope<List<T>>) {
        val lock = Mutex()
        var chunk = ArrayList<T>()
        suspend fun flush() = lock.withLock {
            if (chunk.isNotEmpty()) {
                scope.send(chunk)
                chunk = ArrayList()
            }
        }
        val ticker = scope.launch {
            while (true) {
                delay(window)
                flush()
            }
        }
        source.collect { item ->
            val full = lock.withLock {
                chunk.add(item)
                chunk.size >= maxSize
            }
            if (full) flush()
        }
        ticker.cancel()
        flush()
    }
}
