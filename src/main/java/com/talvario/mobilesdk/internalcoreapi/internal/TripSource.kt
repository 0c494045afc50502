package com.talvario.mobilesdk.internalcoreapi.internal

import kotlinx.coroutines.flow.Flow

interface TripSource {
    /** The id of the trip being recorded, null between trips. */
    val activeTripId: Flow<String?>
}
