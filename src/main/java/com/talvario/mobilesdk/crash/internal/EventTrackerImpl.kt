/*
 * Logs each crash-module event, with its details and the driver id, through the uploader.
 */
package com.talvario.mobilesdk.crash.internal

import com.talvario.mobilesdk.internalcoreapi.internal.IdProvider
import kotlinx.coroutines.flow.first

/**
 * Writes crash-module events to the crash log with the signed-in driver.
 */
class EventTrackerImpl(
    private val idProvider: IdProvider,
    private val uploader: Uploader,
    private val retryConfiguration: RetryConfiguration,
) : EventTracker {
    /**
     * Waits for the first identity, and a null identity gives an empty driver. For example, name x
     * with info {a=1} logs as x {a=1} driver=.
     */
    override suspend fun trackEvent(name: String, info: Map<String, String>) {
        val driver = idProvider.identityFlow.first()?.id.orEmpty()
        uploader.log("EventTracker", "$name $info driver=$driver")
    }
}
