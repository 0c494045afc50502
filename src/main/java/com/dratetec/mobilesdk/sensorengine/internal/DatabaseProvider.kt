/*
 * Wraps a LazyProvider as a plain function type, so each invoke returns whatever provider.get()
 * yields for the database, with no caching of its own.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import inject.LazyProvider
import com.dratetec.mobilesdk.sensorengine.internal.database.SensorEngineDatabase

internal class DatabaseProvider(
    private val provider: LazyProvider<SensorEngineDatabase>,
) : () -> SensorEngineDatabase {

    override fun invoke() = provider.get()
}
