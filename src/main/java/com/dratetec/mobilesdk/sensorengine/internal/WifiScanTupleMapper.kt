package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.WifiScanCollector
import app.sensor.WifiScanListTupleConfig
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.Continuation

/**
 * While the session is in a driving state, emits the strongest five access points of the last
 * Wi-Fi scan at once and then every minute (WifiScanListTupleConfiguration: maxLoggerApNum=5,
 * heartbeatDurationMillis=60000); outside driving it emits nothing.
 */
internal class WifiScanTupleMapper(
    private val collector: WifiScanCollector,
    private val configuration: WifiScanListTupleConfig,
    continuation: Continuation<*>?,
) : suspend (FlowCollector<Any?>, Any?) -> Unit {
    override suspend fun invoke(flow: FlowCollector<Any?>, isDriving: Any?) {
        if (isDriving != true) return
        while (true) {
            val wifi = collector.wifiTupleUtil
            flow.emit(WifiScanCollector.toScanListTuple(collector, wifi.scanResults, wifi.connectionInfo, 5))
            delay(60_000L)
        }
    }
}
