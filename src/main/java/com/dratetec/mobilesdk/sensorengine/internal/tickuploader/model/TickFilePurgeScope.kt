package com.dratetec.mobilesdk.sensorengine.internal.tickuploader.model

/**
 * HOUSEKEEPING purges only files outside the kept time window; ALL purges every tick file.
 */
enum class TickFilePurgeScope {
    HOUSEKEEPING,
    ALL,
}
