package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.PermissionChecker
import kotlin.coroutines.Continuation

internal class PermissionCheckLambda(private val checker: PermissionChecker, continuation: Continuation<*>?) : suspend (Any?) -> Boolean {

    /**
     * Short-circuits on runTrigger's own gate, so below Android 14 no permission is checked.
     */
    override suspend fun invoke(update: Any?): Boolean =
        checker.buildMaster.isAtLeastU && PermissionChecker.requiredPermissions.none { checker.permissionChecker.isGranted(it as String) }
}
