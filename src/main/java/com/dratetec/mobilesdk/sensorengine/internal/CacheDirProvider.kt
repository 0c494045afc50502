/*
 * Hands out a directory on each call: the holder's context runs getDir with the holder's fileName
 * and mode 0.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import java.io.File
import app.sensor.AppFileStore

internal class CacheDirProvider(private val contextHolder: AppFileStore) : () -> File {
    override fun invoke(): File =
        this.contextHolder.context.getDir(
            this.contextHolder.fileName,
            0
        )
}
