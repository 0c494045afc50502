/*
 * Builds SensorEngine2 through its single constructor by reflection, giving a few parameter types
 * fixed values and every other one a proxy that logs each call as Type.method into calls. The
 * tests then check which collaborators enableSensorEngine starts and stops, and that enabling
 * twice runs the start stages once. Exceptions thrown inside the engine's scope are gathered in
 * errors so a test can assert there were none.
 */
package app.sensor

import app.sensor.api.SensorSessionConfig
import com.dratetec.mobilesdk.sensorengine.internal.PipelineConfig
import com.dratetec.mobilesdk.sensorengine.internal.SinkKind
import engine.FilterEngineConfig
import inject.LazyProvider
import java.lang.reflect.Proxy
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import sink.EventSink

class SensorEngine2Test {
    private val calls = mutableListOf<String>()
    private val errors = mutableListOf<Throwable>()

    /**
     * hashCode, equals and toString are answered without logging so proxies can be stored and
     * printed; other methods are logged, those returning boolean answer false, suspend ones (a
     * Continuation as last argument) return Unit at once, and the rest return null.
     */
    private fun recorder(type: Class<*>): Any = Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, args ->
        when {
            method.name == "hashCode" -> 0
            method.name == "equals" -> false
            method.name == "toString" -> type.simpleName
            else -> {
                calls += "${type.simpleName}.${method.name}"
                when {
                    method.returnType == java.lang.Boolean.TYPE -> false
                    args?.lastOrNull() is Continuation<*> -> Unit
                    else -> null
                }
            }
        }
    }

    private fun engine(): SensorEngine2 {
        // single() throws unless SensorEngine2 has exactly one public constructor.
        val constructor = SensorEngine2::class.java.constructors.single()
        val args = constructor.parameterTypes.map { type ->
            when (type) {
                StateProvider::class.java -> StateProvider { RecordingConfiguration(PipelineConfig.DUAL, false, true, false, SinkKind.DUAL) }
                SensorSessionConfig::class.java -> object : SensorSessionConfig {
                    override fun configurationFlow() = flowOf(emptyMap<String, String>())
                }
                RecordingConfigFactory::class.java -> RecordingConfigFactory { _, _ -> FilterEngineConfigParams(FilterEngineConfig(true, true, false, false, "", -1), true) }
                RoutingSink::class.java -> LazyProvider { recorder(EventSink::class.java) as EventSink }.let { RoutingSink(it, it, it, it) }
                // SupervisorJob keeps one failing child from cancelling the rest, Unconfined runs
                // launched work in the calling thread until it first suspends, and the handler
                // collects uncaught exceptions for the check on errors.
                CoroutineScope::class.java -> CoroutineScope(SupervisorJob() + Dispatchers.Unconfined + CoroutineExceptionHandler { _, e -> errors += e })
                else -> recorder(type)
            }
        }
        return constructor.newInstance(*args.toTypedArray()) as SensorEngine2
    }

    @Test
    fun disablingStopsTheSchedulersAndUploadsEvenWhenNeverEnabled() = runBlocking {
        engine().enableSensorEngine(false)
        // Disabling an engine that was never enabled still stops each of these collaborators.
        assertTrue(calls.containsAll(listOf("Startable.stop", "StartStopListener.stop", "SuspendActions.onStop", "HeartbeatScheduler.stop", "AsyncCommands.stop")))
    }

    @Test
    fun enablingRunsTheStagesOnceUntilDisabled() = runBlocking {
        val engine = engine()
        engine.enableSensorEngine(true)
        engine.enableSensorEngine(true)
        assertEquals(1, calls.count { it == "StartStopListener.start" })
        assertEquals(1, calls.count { it == "FilterEngineApi.configure" })
        // The dual pipeline schedules tick uploads; the engine's own detector runs (no external one).
        assertTrue(calls.containsAll(listOf("TupleHandler.handle", "AsyncCommands.start", "DrivingStateTask.run", "SuspendActions.onStart")))
        assertTrue(errors.toString(), errors.isEmpty())
        // After a disable, enabling again runs the start stage a second time.
        engine.enableSensorEngine(false)
        engine.enableSensorEngine(true)
        assertEquals(2, calls.count { it == "StartStopListener.start" })
    }
}
