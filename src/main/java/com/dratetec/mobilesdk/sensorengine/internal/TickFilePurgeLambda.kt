/*
 * Invoking it purges tick files with scope ALL through the owner's purger.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.TickFileManager
import com.dratetec.mobilesdk.sensorengine.internal.tickuploader.model.TickFilePurgeScope

internal class TickFilePurgeLambda(private val owner: TickFileManager) : suspend () -> Unit {

    override suspend fun invoke() =
        owner.purger.purge(TickFilePurgeScope.ALL).let { }
}
