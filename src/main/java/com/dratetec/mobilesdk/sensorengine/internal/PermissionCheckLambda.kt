package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.PermissionChecker

internal class PermissionCheckLambda(private val checker: PermissionChecker) {

    /**
     * Short-circuits, so no permission is checked while location is disabled.
     */
    suspend fun invoke(): Boolean =
        checker.locationState.isEnabled() && PermissionChecker.Companion.requiredPermissions.none { checker.permissionChecker.areGranted(it) }
}
