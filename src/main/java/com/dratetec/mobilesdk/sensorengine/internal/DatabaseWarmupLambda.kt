package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.AccelerometerDao2

import com.dratetec.mobilesdk.sensorengine.internal.database.SensorEngineDatabase

import kotlinx.coroutines.CoroutineScope

/**
 * Runs [AccelerometerDao2.getMinId] on the [database].
 *
 * @property database database to query
 */
class DatabaseWarmupLambda(
    private val database: SensorEngineDatabase,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The returned id is discarded; only running the query against the database matters here.
        this.database.accelerometerDao().getMinId()
    }
}
