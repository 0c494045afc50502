package app.sensor

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.CollectorData
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.Persisted
import kotlinx.coroutines.CoroutineScope

/**
 * Collector responsible for persisting collected data to storage.
 *
 * This component saves data that implements [Persisted] to the [PersistedDataSink].
 * Non-persisted data is passed through unchanged.
 *
 * @property dataStore The storage backend for persisted data
 */
internal class DataPersister(
    private val dataStore: PersistedDataSink,
    coroutineScope: CoroutineScope
) : SensorCollector2<DataPersistenceConfiguration>(coroutineScope) {

    override suspend fun collect(config: DataPersistenceConfiguration, data: BaseData): BaseData {
        // The config is ignored. Persisting depends only on the runtime type of the data.
        return persistIfPersisted(data)
    }

    /**
     * Persists data to storage if it implements [Persisted].
     *
     * @param data The collector data to potentially persist
     * @return The same data, unchanged
     */
    suspend fun persistIfPersisted(data: BaseData): BaseData {
        // Persisted is checked before CollectorData, so a type that is both gets saved. Only
        // Persisted data reaches the store. Unknown types are logged with their class name but not
        // dropped.
        when (data) {
            is Persisted -> dataStore.savePersisted(data)
            is CollectorData -> LogBroadcaster.logDebug(
                tag = DataPersister::class.java.simpleName,
                message = "Collector data is not persisted",
                fields = emptyMap(),
                null
            )

            else -> LogBroadcaster.logError(
                tag = DataPersister::class.java.simpleName,
                message = "Unknown data type",
                hashMapOf("data_type" to data::class.java.simpleName),
                null
            )
        }
        // Every branch returns the same instance, so downstream collectors see the input
        // unchanged.
        return data
    }
}
