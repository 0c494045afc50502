package com.dratetec.mobilesdk.sensorengine.internal.impact

/**
 * An impact the filter engine reported, decoded from its JSON: [secondsAgo] is how long before the
 * report the impact happened.
 */
data class ImpactData(
    val guid: String,
    val secondsAgo: Long,
    val planarMagnitude: Double,
    val durationMillis: Long,
    val phoneTimestamp: Long,
    val phoneImpactAlgorithmVersion: String,
)
