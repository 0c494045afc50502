package com.talvario.mobilesdk.internalcoreapi.internal

/**
 * A failed call: the HTTP status, or null when no response arrived.
 */
data class NetworkError(val statusCode: Int?)
