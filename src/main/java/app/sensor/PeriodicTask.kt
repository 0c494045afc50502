package app.sensor

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Coroutine body that waits initialDelayMillis, then runs task every repeatIntervalMillis until the
 * coroutine is cancelled.
 */
class PeriodicTask(
    private val repeatIntervalMillis: Long,
    private val initialDelayMillis: Long,
    private val task: suspend () -> Unit,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(initialDelayMillis)
        while (scope.isActive) {
            task()
            delay(repeatIntervalMillis)
        }
    }
}

/**
 * Launches block first after initialDelayMillis, then every periodMillis; cancel the job to stop.
 */
fun CoroutineScope.launchPeriodic(
    initialDelayMillis: Long,
    periodMillis: Long,
    block: suspend () -> Unit,
): Job = launch(block = PeriodicTask(periodMillis, initialDelayMillis, block))
