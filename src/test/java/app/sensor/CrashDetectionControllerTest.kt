/*
 * Builds CrashDetectionController from proxies. A FlowProvider5 flow holds the enabled flag, and a
 * FlowProvider answers Dispatchers.Unconfined. A FilterEngineApi stores the second argument of
 * setListeners in listener, and every other dependency answers null. With the flag on, run() must
 * register a listener, turn an "impact" engine event's JSON into ImpactData on getStateFlow, and
 * clear the listener when cancelled. With the flag off, no listener may appear.
 */
package app.sensor

import com.dratetec.mobilesdk.sensorengine.internal.impact.ImpactData
import com.google.gson.Gson
import com.talvario.FilterEngine.EngineEventListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import java.lang.reflect.Proxy
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// Robolectric: kotlinx.coroutines loads android.os.Build when it recovers a cancellation's stack
// trace; outside the sandbox that class fails to initialise for the whole JVM and every later
// Robolectric test then fails to start.
@RunWith(RobolectricTestRunner::class)
class CrashDetectionControllerTest {
    private var listener: EngineEventListener? = null

    /**
     * Proxies interface T: every call hands its method name and arguments to answer, and answer's
     * result is returned.
     */
    private inline fun <reified T> fake(crossinline answer: (String, Array<Any?>?) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, a -> answer(m.name, a) } as T

    private fun controller(enabled: Boolean) = CrashDetectionController(
        object : FlowProvider5 { override fun getFlow() = MutableStateFlow(enabled) },
        fake<FlowProvider> { _, _ -> Dispatchers.Unconfined },
        fake { _, _ -> null },
        fake<FilterEngineApi> { name, args ->
            if (name == "setListeners") listener = args!![1] as EngineEventListener?
            null
        },
        fake { _, _ -> null }, Gson(), fake { _, _ -> null }, fake { _, _ -> null }, fake { _, _ -> null },
    )

    /**
     * Unconfined runs run() on the calling thread until its first suspension.
     */
    private fun CoroutineScope.start(controller: CrashDetectionController) =
        launch(Dispatchers.Unconfined) { controller.run() }

    @Test
    fun filterEngineImpactIsDecodedIntoPendingEvents() = runBlocking {
        val controller = controller(true)
        val job = start(controller)
        // Waits up to 5 s for run() to register its listener with the filter engine.
        withTimeout(5_000) { while (listener == null) delay(10) }
        // Started before the event is sent, so first() is already collecting when the event
        // arrives.
        val impact = async(Dispatchers.Unconfined) { controller.getStateFlow().first() }
        listener!!.onEngineEvent(
            "impact",
            """{"guid":"g1","secondsAgo":3,"planarMagnitude":2.5,"durationMillis":40,"phoneTimestamp":1000,"phoneImpactAlgorithmVersion":"v1"}""",
        )
        // The JSON fields land positionally: guid g1, secondsAgo 3, planarMagnitude 2.5,
        // durationMillis 40, phoneTimestamp 1000, version v1.
        assertEquals(ImpactData("g1", 3, 2.5, 40, 1000, "v1"), withTimeout(5_000) { impact.await() })
        job.cancel()
        job.join()
        // After join, the cancelled controller has called setListeners with a null second
        // argument.
        assertNull(listener)
    }

    @Test
    fun disabledDetectionDoesNotListenToTheFilterEngine() = runBlocking {
        val job = start(controller(false))
        // Gives run() 100 ms in which it would have registered a listener had detection been on.
        delay(100)
        assertNull(listener)
        job.cancel()
    }
}
