package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.AppFileStore
import kotlinx.coroutines.CoroutineScope
import java.io.File

/**
 * Creates the file [fileName] in the store's directory, empty if it did not exist, and returns it.
 */
internal class SaveFileTask(
    private val owner: AppFileStore,
    private val fileName: String,
) : suspend (CoroutineScope) -> File {
    override suspend fun invoke(scope: CoroutineScope): File =
        File(owner.cacheFile, fileName).also { it.createNewFile() }
}
