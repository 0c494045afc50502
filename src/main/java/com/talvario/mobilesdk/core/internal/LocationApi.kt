package com.talvario.mobilesdk.core.internal

import android.location.Location
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Holds the last location the SDK was given.
 */
class LocationApi {
    val lastLocation = MutableStateFlow<Location?>(null)
}
