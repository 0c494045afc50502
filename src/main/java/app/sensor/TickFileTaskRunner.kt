package app.sensor

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * The tick-file manager's prioritizer: its start (upload), stop and purge tasks run one at a time,
 * in the order they are handed in. Nothing in the tree says how a prioritized task would overtake
 * waiting ones, so the purge waits its turn like the others.
 */
internal class TickFileTaskRunner : TransactionRunner {
    private val mutex = Mutex()

    @Suppress("UNCHECKED_CAST")
    override suspend fun <R> runInTransaction(block: Function1<*, *>): R = mutex.withLock { (block as suspend () -> R)() }

    @Suppress("UNCHECKED_CAST")
    override suspend fun <R> runExclusive(block: Function1<*, *>): R = mutex.withLock { (block as suspend () -> R)() }
}
