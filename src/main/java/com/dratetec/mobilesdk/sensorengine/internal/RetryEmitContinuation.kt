package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.StringExtractingCollector

internal class RetryEmitContinuation(private val collector: StringExtractingCollector) :
    suspend () -> Unit {
    override suspend fun invoke() {
        // Calls emit with null once per invocation, nothing else happens here.
        collector.emit(null)
    }
}
