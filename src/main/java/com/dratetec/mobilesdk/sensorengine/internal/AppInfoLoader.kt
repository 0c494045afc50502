package com.dratetec.mobilesdk.sensorengine.internal

import android.content.pm.ApplicationInfo
import app.sensor.AppSdkInfo

/** The application info of the running app, read from the package manager. */
internal class AppInfoLoader(private val info: AppSdkInfo) : () -> ApplicationInfo {
    override fun invoke(): ApplicationInfo =
        info.packageManager.getApplicationInfo(info.context.packageName, 0)
}
