package toggles

import kotlinx.coroutines.flow.Flow

/** A switch whose states can be watched; DispatchingDelegate3 moves setEnabled onto a dispatcher. */
interface EnabledStateStore {
    fun observeStates(): Flow<*>

    suspend fun setEnabled(enabled: Boolean)
}
