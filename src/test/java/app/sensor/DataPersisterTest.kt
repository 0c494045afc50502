package app.sensor

import android.app.Application
import com.dratetec.mobilesdk.sensorengine.internal.DataStoreSaveLambda
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.HardwareSensorCollectorStartData
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.PressureData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import r3.DatabaseBuilder

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DataPersisterTest {
    private val db by lazy { DatabaseBuilder.build(RuntimeEnvironment.getApplication(), ResultListProvider { emptyList() }) }
    private val writer = DataStoreWriter({ db }, SdkDispatchers(HandlerProvider2()))

    @Suppress("UNCHECKED_CAST")
    private fun process(persister: DataPersister, vararg items: BaseData) = runBlocking {
        (persister.createHandler() as (Flow<BaseData>) -> Flow<BaseData>)(flowOf(*items)).toList()
    }

    @Test
    fun persistedRecordsReachTheDatabaseAndEveryItemPassesOn() {
        val persister = DataPersister(writer, GlobalScope)
        persister.stateFlow.value = DataPersistenceConfiguration.INSTANCE
        val pressure = PressureData(100, 1013f, "UBI_DRIVING", 0)
        val start = HardwareSensorCollectorStartData(PressureCollector::class, 5)

        assertEquals(listOf(start, pressure), process(persister, start, pressure))

        runBlocking {
            // The writer's save loop, as DataStoreWriter.saveEvent runs it, here on the IO dispatcher.
            val saving = GlobalScope.launch(Dispatchers.IO) { DataStoreSaveLambda(writer, DataStoreConfig(), null).invoke(this) }
            val stored = withTimeout(10_000) {
                var rows = emptyList<PressureData>()
                while (rows.isEmpty()) {
                    delay(50)
                    @Suppress("UNCHECKED_CAST")
                    rows = db.pressureDao().getBetween(10, 1000) as List<PressureData>
                }
                rows
            }
            saving.cancel()
            assertEquals(listOf(1013f), stored.map { it.pressure })
        }
        db.close()
    }

    @Test
    fun withoutItsConfigurationNothingIsQueued() {
        val persister = DataPersister(writer, GlobalScope)

        process(persister, PressureData(100, 1013f, "UBI_DRIVING", 0))

        assertNull(writer.pendingData.tryReceive().getOrNull())
    }
}
