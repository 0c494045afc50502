package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.WifiInfoTupleConfiguration
import app.sensor.WifiTupleFlowProvider
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.Continuation

/**
 * While the session is in a driving state, emits the connected network's SSID (as the Wi-Fi
 * provider renders it) at once and then every minute (heartbeatDurationMillis=60000); nothing is
 * emitted while no network is connected or outside driving.
 */
internal class WifiInfoTransform(
    private val provider: WifiTupleFlowProvider,
    private val configuration: WifiInfoTupleConfiguration,
    continuation: Continuation<*>?,
) : suspend (FlowCollector<Any?>, Any?) -> Unit {
    override suspend fun invoke(flow: FlowCollector<Any?>, isDriving: Any?) {
        if (isDriving != true) return
        while (true) {
            val wifi = provider.wifiTupleUtil
            val info = wifi.connectionInfo
            if (info != null && info.networkId != -1) {
                flow.emit(wifi.getNetworkProperty(info.ssid))
            }
            delay(60_000L)
        }
    }
}
