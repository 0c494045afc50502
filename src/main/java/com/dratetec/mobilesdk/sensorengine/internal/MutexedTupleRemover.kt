/*
 * Waits config.maxDelayMillis and then, while holding the shared mutex, removes the tuple's job
 * from jobMap, cancels that job and sends the tuple to the target channel.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.tuple.Tuple
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.sync.Mutex
import app.sensor.DelayUntilStartConfig

internal class MutexedTupleRemover(
    private val config: DelayUntilStartConfig,
    private val lockMutex: Mutex,
    private val removeTuple: Tuple,
    private val jobMap: MutableMap<Tuple, Job>,
    private val targetChannel: ProducerScope<Tuple>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(args: CoroutineScope) {
        kotlinx.coroutines.delay(config.maxDelayMillis)
        lockMutex.lock()
        try {
            // remove returns null if no job is registered for the tuple, for example when it was
            // already removed. In that case cancel is skipped, but the tuple is still sent.
            jobMap.remove(removeTuple)?.cancel()
            targetChannel.send(removeTuple)
        } finally {
            // Unlocking in finally releases the mutex even if send fails or the coroutine is
            // cancelled while suspended.
            lockMutex.unlock()
        }
    }
}
