package com.talvario.sdk.internal.onecmt

import com.talvario.mobilesdk.internalcoreapi.internal.IdProvider
import com.talvario.sdk.CLog
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import sensorengine.SensorEngine
import javax.inject.Inject

/**
 * The [SensorEngineEnabler] that SensorEngineModule binds: the engine follows the signed-in
 * driver of the core SDK (the identity is null while no driver is signed in). A driver who signs
 * in first gets the server's configuration, which the engine reads when it is enabled; a sign-out
 * also clears the engine's data.
 */
class SensorEngineEnablerImpl @Inject constructor(
    private val sensorEngine: SensorEngine,
    private val idProvider: IdProvider,
    private val configRefresher: SensorEngineSdkConfigRefresher,
) : SensorEngineEnabler {
    override suspend fun run() = coroutineScope {
        // The startup runs for as long as the engine lives (its metric collection does not end).
        launch { sensorEngine.runEngineStartup() }
        // A sign-out (signed in before, no driver now) also clears the engine's data.
        var wasSignedIn = false
        idProvider.identityFlow
            .map { it != null }
            .distinctUntilChanged()
            .collect { signedIn ->
                if (signedIn) refreshConfiguration()
                if (wasSignedIn && !signedIn) sensorEngine.logout() else sensorEngine.enableSensorEngine(signedIn)
                wasSignedIn = signedIn
            }
    }

    // Without the server's configuration the engine runs on the one it last had (none: defaults).
    private suspend fun refreshConfiguration() {
        try {
            configRefresher.refresh()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            CLog.w("SensorEngineEnabler", "configuration not refreshed at sign-in: $e")
        }
    }
}
