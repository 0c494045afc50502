/*
 * Runs SensorEngineEnablerImpl.run against a proxy engine and a refresher that both log to one
 * list, while a MutableStateFlow feeds it identities. All coroutines share runBlocking's single
 * thread, so the order of the log follows the order of the steps.
 */
package com.talvario.sdk.internal.onecmt

import com.talvario.mobilesdk.internalcoreapi.internal.DeviceIdentity
import com.talvario.mobilesdk.internalcoreapi.internal.IdProvider
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import sensorengine.SensorEngine
import java.lang.reflect.Proxy
import kotlin.coroutines.Continuation

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SensorEngineEnablerImplTest {
    private val calls = mutableListOf<String>()

    // Records the engine's switch calls; the other members are not reached.
    private val engine = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(SensorEngine::class.java)) { _, method, args ->
        calls += if (method.name == "enableSensorEngine") "enable ${args[0]}" else method.name
        // Suspend calls arrive with a Continuation as their last argument, and returning Unit
        // completes them at once. args is null for calls without arguments.
        if (args?.lastOrNull() is Continuation<*>) Unit else null
    } as SensorEngine

    // Records the configuration refreshes; the first one fails, as with no configuration held.
    private val refresher = object : SensorEngineSdkConfigRefresher {
        override suspend fun refresh() {
            calls += "refresh"
            // The count includes the entry just added, so only the first refresh throws.
            if (calls.count { it == "refresh" } == 1) throw IllegalStateException("no configuration")
        }
    }

    @Test
    fun theEngineFollowsTheSignedInDriverAfterItsConfigurationIgnoresRepeatsAndIsLoggedOutAtSignOut() = runBlocking {
        val identity = MutableStateFlow<DeviceIdentity?>(null)
        val ids = object : IdProvider {
            override val identityFlow = identity
            override fun requireIdentity(identity: DeviceIdentity?) = identity!!
        }
        val job = launch { SensorEngineEnablerImpl(engine, ids, refresher).run() }
        // Each set of yields hands the thread to the run coroutine. StateFlow holds only its
        // latest value, so without the yields earlier identities could be skipped.
        repeat(3) { yield() }
        identity.value = DeviceIdentity("driver", "device")
        repeat(3) { yield() }
        identity.value = DeviceIdentity("driver", "other device")
        repeat(3) { yield() }
        identity.value = null
        repeat(3) { yield() }
        identity.value = DeviceIdentity("driver", "device")
        repeat(3) { yield() }
        job.cancel()
        // Worked trace: null gives enable false. The first identity refreshes (throws) and
        // enables. The other device adds nothing. Null logs out. The same identity again refreshes
        // and enables.
        assertEquals(1, calls.count { it == "runEngineStartup" })
        // A failed refresh leaves the engine on the configuration it has.
        assertEquals(listOf("enable false", "refresh", "enable true", "logout", "refresh", "enable true"), calls - "runEngineStartup")
    }
}
