/*
 * Ignores each incoming intent's contents and re-reads the sticky battery-changed broadcast
 * instead, forwarding it downstream only when one exists.
 */
package app.sensor

import android.content.Intent
import kotlinx.coroutines.flow.FlowCollector

internal class BatteryIntentCollector(
    private val downstream: FlowCollector<Intent>,
    private val batteryProvider: BatteryReceiverHolder,
) : FlowCollector<Intent> {
    override suspend fun emit(value: Intent) {
        val intent = batteryProvider.stickyIntentFetcher.fetchStickyIntent(Intent.ACTION_BATTERY_CHANGED)
        if (intent != null) {
            downstream.emit(intent)
        }
    }
}
