package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.AppInfo

/** The app ID of [AppInfo]: the package name. */
internal class AppIdInitializer(private val info: AppInfo) : () -> String {
    override fun invoke(): String = info.context.packageName
}
