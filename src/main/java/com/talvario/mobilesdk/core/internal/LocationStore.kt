/*
 * Read access to the last known location, and a way to replace it.
 */
package com.talvario.mobilesdk.core.internal

import android.location.Location
import kotlinx.coroutines.flow.Flow

interface LocationStore {
    val lastLocation: Flow<Location?>
    fun update(location: Location)
}
