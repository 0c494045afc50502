package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.PermissionsRequester
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.takeWhile
import kotlin.coroutines.Continuation

/**
 * Asks the host app for the permissions, then waits on the requester's result flow (a re-check
 * ticker) until all of them are granted or the flow ends.
 */
internal class RequestPermissionsBlock(
    private val requester: PermissionsRequester,
    private val permissions: List<*>,
    continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        @Suppress("UNCHECKED_CAST")
        val names = permissions as List<String>
        requester.repository.requestPermissions(names)
        requester.resultFlow.takeWhile { names.any { !requester.permissionChecker.isGranted(it) } }.collect()
    }
}
