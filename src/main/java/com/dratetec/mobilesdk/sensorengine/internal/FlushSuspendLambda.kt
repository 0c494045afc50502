/*
 * Suspend block that suspends on the owner's logoutDataReset with await and resumes only when that
 * completes.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.SensorEngine2
import kotlinx.coroutines.CoroutineScope

internal class FlushSuspendLambda(private val owner: SensorEngine2) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        owner.logoutDataReset.await()
    }
}
