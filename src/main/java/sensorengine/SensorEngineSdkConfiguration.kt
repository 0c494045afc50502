package sensorengine

import kotlinx.coroutines.flow.Flow

/**
 * The host SDK's remote configuration as the engine reads it: key to value.
 */
interface SensorEngineSdkConfiguration {
    fun configurationFlow(): Flow<Map<String, String>>
}
