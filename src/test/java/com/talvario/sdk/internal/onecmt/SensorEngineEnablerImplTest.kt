package com.talvario.sdk.internal.onecmt

import com.talvario.mobilesdk.internalcoreapi.internal.DeviceIdentity
import com.talvario.mobilesdk.internalcoreapi.internal.IdProvider
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Test
import sensorengine.SensorEngine
import java.lang.reflect.Proxy
import kotlin.coroutines.Continuation

class SensorEngineEnablerImplTest {
    private val calls = mutableListOf<String>()

    // Records the engine's switch calls; the other members are not reached.
    private val engine = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(SensorEngine::class.java)) { _, method, args ->
        calls += if (method.name == "enableSensorEngine") "enable ${args[0]}" else method.name
        if (args?.lastOrNull() is Continuation<*>) Unit else null
    } as SensorEngine

    @Test
    fun theEngineFollowsTheSignedInDriverIgnoresRepeatsAndIsLoggedOutAtSignOut() = runBlocking {
        val identity = MutableStateFlow<DeviceIdentity?>(null)
        val ids = object : IdProvider {
            override val identityFlow = identity
            override fun requireIdentity(identity: DeviceIdentity?) = identity!!
        }
        val job = launch { SensorEngineEnablerImpl(engine, ids).run() }
        repeat(3) { yield() }
        identity.value = DeviceIdentity("driver", "device")
        repeat(3) { yield() }
        identity.value = DeviceIdentity("driver", "other device")
        repeat(3) { yield() }
        identity.value = null
        repeat(3) { yield() }
        job.cancel()
        assertEquals(1, calls.count { it == "runEngineStartup" })
        assertEquals(listOf("enable false", "enable true", "logout"), calls - "runEngineStartup")
    }
}
