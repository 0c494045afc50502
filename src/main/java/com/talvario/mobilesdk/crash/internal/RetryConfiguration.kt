/*
 * Supplies the RetryConfig RoadsideRequestCleanerImpl passes to withRetry on each clear.
 */
package com.talvario.mobilesdk.crash.internal

import com.talvario.mobilesdk.util.internal.RetryConfig

interface RetryConfiguration {
    fun policy(): RetryConfig
}
