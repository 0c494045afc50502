package com.talvario.drivewell.features.ecoscore.domain

import com.talvario.drivewell.app.PassThroughManager
import com.talvario.drivewell.util.DataCache
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Pass-through paths of the eco score feature, built for the signed-in user (DataCache's current
 * profile). Without a profile the user-specific paths are null and the repository answers with an
 * error instead of a request.
 */
object EcoScoreUrls {
    const val VEHICLES = "/api/v1/vehicles/"

    private fun appUser(): String? =
        DataCache.get().currentProfile.value?.shortUserId?.let { "${PassThroughManager.APP_USERS_BASE}$it/" }

    fun profile(): String? = appUser()

    fun ecoScore(): String? = appUser()?.let { "${it}eco_score" }

    fun drivingScore(): String? = appUser()?.let { "${it}score" }
}

/**
 * The use cases' flows: the repository calls block on HTTP, so they run on the IO dispatcher.
 */
internal fun <T> ioFlow(block: suspend FlowCollector<T>.() -> Unit): Flow<T> =
    flow(block).flowOn(Dispatchers.IO)
