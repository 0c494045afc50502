/*
 * Emits a value only when it is non-null and reports whether anything was emitted.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun <T : Any> NonNullEmitter(
    collector: FlowCollector<T>,
    value: T?,
): Boolean {
    if (value != null) {
        collector.emit(value)
        return true
    }
    return false
}
