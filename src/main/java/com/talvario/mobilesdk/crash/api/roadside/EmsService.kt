/*
 * Emergency services for a crash: availability as a Flow, plus a request.
 */
package com.talvario.mobilesdk.crash.api.roadside

import kotlinx.coroutines.flow.Flow

interface EmsService {
    fun isAvailable(crashId: String?): Flow<Boolean>
    suspend fun request(crashId: String?)
}
