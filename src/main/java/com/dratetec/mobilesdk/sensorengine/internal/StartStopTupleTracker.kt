package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.DelayUntilStartConfig

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.tuple.StartStopTuple
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.tuple.Tuple

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Process incoming tuple stream. Every [StartStopTuple] is emitted. All other tuples are emitted
 * directly while the last [StartStopTuple] had a high [StartStopTuple.RecordingLevel]; otherwise
 * they are held back, each with a job started for it.
 *
 * When a high [StartStopTuple] arrives, the jobs of all held tuples are cancelled and the held
 * tuples are emitted.
 *
 * @property tupleFlow stream of input tuples
 * @property sensorConfig delayed start configuration
 */
class StartStopTupleTracker(
    private val tupleFlow: Flow<Tuple>,
    private val sensorConfig: DelayUntilStartConfig?,
) {
    fun tuples(): Flow<Tuple> =
        channelFlow {
            // Shared with every MutexedTupleRemover, so each held tuple's job and onTuple take the
            // same lock around pending and send.
            val mutex = Mutex()
            // Starts false, so every non-StartStopTuple that arrives before the first HIGH
            // StartStopTuple is held back.
            var isRecording = false
            // Insertion order is kept, so flushPending emits held tuples in arrival order; an
            // equal tuple replaces the held entry.
            val pending = LinkedHashMap<Tuple, Job>()

            // Cancels the jobs of all held tuples, emits the tuples and forgets them
            suspend fun flushPending() {
                for ((tuple, job) in pending) {
                    job.cancel()
                    send(tuple)
                }
                // Cleared after the loop rather than per entry, since removing from the map while
                // iterating it would throw ConcurrentModificationException.
                pending.clear()
            }

            suspend fun onTuple(tuple: Tuple) {
                mutex.withLock {
                    if (tuple is StartStopTuple) {
                        // Sent before any flush, so released tuples always follow the
                        // StartStopTuple that released them.
                        send(tuple)
                        isRecording = tuple.recordingLevel == StartStopTuple.RecordingLevel.HIGH
                        if (isRecording) {
                            flushPending()
                        }
                    } else if (isRecording) {
                        send(tuple)
                    } else {
                        pending[tuple] = launch(
                            block = MutexedTupleRemover(
                                this@StartStopTupleTracker.sensorConfig!!,
                                mutex,
                                tuple,
                                pending,
                                this@channelFlow,
                            ),
                        )
                    }
                }
            }

            // Each tuple, including any flush it causes, is handled before the next one is
            // collected.
            this@StartStopTupleTracker.tupleFlow.collect { tuple -> onTuple(tuple) }
        }
}
