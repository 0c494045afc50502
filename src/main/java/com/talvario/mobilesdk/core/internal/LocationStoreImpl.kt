/*
 * Backs LocationStore with the state flow of LocationApi. An update() reaches every collector, and
 * new collectors start with the latest value.
 */
package com.talvario.mobilesdk.core.internal

import android.location.Location
import kotlinx.coroutines.flow.Flow

class LocationStoreImpl(private val api: LocationApi) : LocationStore {
    override val lastLocation: Flow<Location?> get() = api.lastLocation

    override fun update(location: Location) {
        api.lastLocation.value = location
    }

    companion object {
        @JvmStatic
        fun create(api: LocationApi): LocationStore = LocationStoreImpl(api)
    }
}
