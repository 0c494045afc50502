package engine

import kotlinx.coroutines.flow.Flow

/** The engine's identities: the current drive and trip ids (null before any) and the install id. */
interface IdProvider {
    fun observeIds(): Flow<Identity?>

    suspend fun getInstallId(): String
}
