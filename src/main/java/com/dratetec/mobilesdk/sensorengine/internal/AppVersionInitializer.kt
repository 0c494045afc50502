package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.AppInfo

/** The app version of [AppInfo]: the package's version name, or "" when it has none. */
internal class AppVersionInitializer(private val info: AppInfo) : () -> String {
    override fun invoke(): String =
        info.context.packageManager.getPackageInfo(info.context.packageName, 0).versionName ?: ""
}
