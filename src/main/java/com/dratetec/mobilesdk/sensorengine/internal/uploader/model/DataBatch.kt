package com.dratetec.mobilesdk.sensorengine.internal.uploader.model

/**
 * The rows read from one table for one upload, in the order they were read.
 */
data class DataBatch(
    val tableName: String,
    val dataPoints: List<Any>,
)
