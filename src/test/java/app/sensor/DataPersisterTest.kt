/*
 * Checks that DataPersister, with no configuration set, lets a PressureData pass through its
 * handler without queuing anything on the writer's pendingData channel.
 */
package app.sensor

import android.app.Application
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.PressureData
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DataPersisterTest {
    /**
     * The database supplier throws "no database" if it is ever called.
     */
    private val writer = DataStoreWriter({ error("no database") }, SdkDispatchers(HandlerProvider2()))

    @Suppress("UNCHECKED_CAST")
    private fun process(persister: DataPersister, vararg items: BaseData) = runBlocking {
        (persister.createHandler() as (Flow<BaseData>) -> Flow<BaseData>)(flowOf(*items)).toList()
    }

    @Test
    fun withoutItsConfigurationNothingIsQueued() {
        val persister = DataPersister(writer, GlobalScope)

        process(persister, PressureData(100, 1013f, "UBI_DRIVING", 0))

        // tryReceive does not suspend, and getOrNull is null when the channel holds nothing.
        assertNull(writer.pendingData.tryReceive().getOrNull())
    }
}
