/*
 * Contract for recording a named event with string details, suspending.
 */
package com.talvario.mobilesdk.crash.internal

interface EventTracker {
    suspend fun trackEvent(name: String, info: Map<String, String>)
}
