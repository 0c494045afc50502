/*
 * Converts each battery broadcast Intent, received as an untyped flow value, into a BatteryTuple
 * and forwards it to the upstream collector. It reads the battery extras, derives a low-battery
 * flag, samples power-save mode from the holder's PowerManager and stamps the tuple with the
 * holder's time provider.
 */
package app.sensor

import android.content.Intent
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.tuple.BatteryTuple
import kotlinx.coroutines.flow.FlowCollector

class BatteryIntentMapper(
    private val upstream: FlowCollector<BatteryTuple>,
    private val batteryReader: BatteryReceiverHolder,
    private val lowBatteryPolicy: BatteryConfiguration
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // Any value that is not an Intent fails here with ClassCastException; an absent int extra
        // reads as 0, so a missing scale yields 0.
        val intent = value as Intent
        val level = intent.getIntExtra("level", 0)
        val health = intent.getIntExtra("health", 0)
        val ps = intent.getIntExtra("plugged", 0)
        val pr = intent.getBooleanExtra("present", false)
        val sc = intent.getIntExtra("scale", 0)
        val st = intent.getIntExtra("status", 0)
        val tn = intent.getStringExtra("technology")
        val tp = intent.getIntExtra("temperature", 0)
        val v = intent.getIntExtra("voltage", 0)

        // The battery_low extra is used only when build info supports it and this intent actually
        // carries it; otherwise the battery is low below the 15 % threshold of BatteryConfiguration.
        val bl = if (batteryReader.buildMaster.isAtLeastP() && intent.hasExtra("battery_low")) {
            intent.getBooleanExtra("battery_low", false)
        } else {
            level < 15
        }
        // Any Throwable from the PowerManager query is swallowed, so a tuple is still emitted,
        // with power-save reported as false.
        val psm = try {
            batteryReader.powerManager.isPowerSaveMode
        } catch (_: Throwable) {
            false
        }
        // Scale comes before present in the tuple's argument order.
        upstream.emit(
            BatteryTuple(
                level, health, ps, sc,
                pr, st, tn, tp, v, bl, psm, batteryReader.filterEngineTimeProvider.currentTime()
            )
        )
    }
}
