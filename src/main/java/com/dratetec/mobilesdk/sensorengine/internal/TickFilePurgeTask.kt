package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.LogBroadcaster
import app.sensor.TickFilePurger
import ranges.TimeWindow
import java.io.File

/**
 * Deletes the tick files that lie outside both windows: a file stays when it was last written
 * inside [systemTimeWindow] (system clock), or when its name, a filter-engine timestamp in
 * milliseconds, lies inside [filterEngineTimeWindow]. With two empty windows every file goes.
 */
internal class TickFilePurgeTask(
    private val systemTimeWindow: TimeWindow,
    private val filterEngineTimeWindow: TimeWindow,
    private val owner: TickFilePurger,
) : suspend (List<File>) -> Unit {
    override suspend fun invoke(files: List<File>) {
        val purged = files.filterNot { file ->
            systemTimeWindow.contains(file.lastModified()) ||
                file.nameWithoutExtension.toLongOrNull()?.let { filterEngineTimeWindow.contains(it) } == true
        }.filter { it.delete() }
        LogBroadcaster.logWarning(
            owner.javaClass.simpleName,
            "Purged tick files",
            mapOf("file_names" to purged.joinToString { it.name }),
            null,
        )
    }
}
