package flows

import kotlinx.coroutines.flow.Flow

/** A data flow with a suspending job to run; DispatchingDelegate2 moves execute onto a dispatcher. */
interface DataFlowSource {
    fun dataFlow(): Flow<*>

    suspend fun execute()
}
