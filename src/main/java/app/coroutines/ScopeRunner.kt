/*
 * Runs block in a new scope and returns only once every child coroutine it started has completed.
 */
package app.coroutines

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

/** Kotlin's coroutineScope { }. */
object ScopeRunner {
    suspend fun <R> runScoped(block: suspend CoroutineScope.() -> R): R = coroutineScope(block)
}
