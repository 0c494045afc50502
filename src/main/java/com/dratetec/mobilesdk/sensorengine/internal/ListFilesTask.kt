package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.AppFileStore
import kotlinx.coroutines.CoroutineScope
import java.io.File

/**
 * The files in the store's directory, in no particular order.
 */
internal class ListFilesTask(private val owner: AppFileStore) : suspend (CoroutineScope) -> List<File> {
    override suspend fun invoke(scope: CoroutineScope): List<File> =
        owner.cacheFile.listFiles()?.filter { it.isFile } ?: emptyList()
}
