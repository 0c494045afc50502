package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.InstallIdProvider
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Reads the install id from the id provider (run blocking by [InstallIdProvider.getVersion]). */
internal class InstallIdBlock(
    private val owner: InstallIdProvider,
    continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> String {
    override suspend fun invoke(scope: CoroutineScope): String = owner.idProvider.getInstallId()
}
