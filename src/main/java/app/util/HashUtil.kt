package app.util

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch

/** Library calls the callers make through one name: Kotlin's mapOf, the coroutine builders and the filter-engine clock. */
object HashUtil {
    /** The provider of the exit-detail provider below API 30 (SecondSwitchingProvider case 6). */
    @JvmField
    val UNAVAILABLE_EXIT_DETAIL_PROVIDER = app.sensor.PlaceholderProvider()

    @JvmStatic
    fun <K, V> mapOf(pair: Pair<K, V>): Map<K, V> = kotlin.collections.mapOf(pair)

    /** scope.launch with Kotlin's default-argument mask: bit 1 defaults the context, bit 2 the start. */
    @JvmStatic
    fun launch(
        scope: CoroutineScope,
        context: CoroutineContext?,
        start: CoroutineStart?,
        block: suspend CoroutineScope.() -> Unit,
        defaults: Int,
    ): Job =
        scope.launch(
            if (defaults and 1 != 0 || context == null) EmptyCoroutineContext else context,
            if (defaults and 2 != 0 || start == null) CoroutineStart.DEFAULT else start,
            block,
        )

    suspend fun cancelAndJoin(job: Job) = job.cancelAndJoin()

    /** The filter engine's clock in epoch milliseconds, or 0 while it is not reliable. */
    @JvmStatic
    fun hash(filterEngineTimeProvider: app.sensor.TimeSource): Long = helpers.HashUtil.readTime(filterEngineTimeProvider)
}
