package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.PermissionAwareSensorSource
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.Continuation

/**
 * Start of an activity-recognition query: asks the permission watcher for the activity-recognition
 * permission (the Android one from API 29 (isAtLeastQ), the Play Services one before) before the
 * query's flow is collected; the watcher requests it only when it is missing.
 */
internal class ActivityPermissionGate(
    private val source: PermissionAwareSensorSource,
    continuation: Continuation<*>?,
) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        val permission = if (source.buildMaster.isAtLeastQ) {
            "android.permission.ACTIVITY_RECOGNITION"
        } else {
            "com.google.android.gms.permission.ACTIVITY_RECOGNITION"
        }
        source.permissionWatcher.uploadFiles(listOf(permission))
    }
}
