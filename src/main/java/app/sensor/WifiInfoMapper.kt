/*
 * Builds a WifiInfoTuple for each incoming SSID, adding the RSSI, channel and current time read
 * from the wifi source, then forwards it downstream.
 */
package app.sensor

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.tuple.WifiInfoTuple
import kotlinx.coroutines.flow.FlowCollector

internal class WifiInfoMapper(
    private val downstream: FlowCollector<WifiInfoTuple>,
    private val wifiSource: WifiTupleFlowProvider
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // RSSI, channel and time are read again on every emission, so each tuple reflects the
        // moment it was built.
        WifiInfoTuple(
            ssid = value,
            rssi = wifiSource.wifiTupleUtil.rssi(),
            channel = wifiSource.wifiTupleUtil.channel(),
            timestamp = wifiSource.timeProvider.currentTime()
        ).run {
            downstream.emit(this)
        }
    }
}
