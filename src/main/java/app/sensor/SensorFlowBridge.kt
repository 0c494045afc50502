/*
 * Implements SensorFlowDelegate by answering its device queries from injected providers and
 * routing its callbacks outward. Model download and cancel requests go to modelDownloadTriggers.
 * Algorithm outputs arrive in onSensorFlowOutput, which logs internal ones and sends non-internal
 * "brakes" outputs to handleBrakeOutput. There a "hard_brake_evt" becomes a HardBrakeEvent passed
 * to the event listener, and any other output is only logged.
 */
package app.sensor

import app.events.HardBrakeEvent
import com.talvario.sdk.sensorflowinterface.SensorFlowDelegate
import java.math.BigDecimal
import java.time.Instant
import java.time.ZoneId
import java.time.ZonedDateTime

class SensorFlowBridge(
    private val hardBrakeEventHandler: EventListener,
    private val batteryInfo: BatteryInfo,
    private val sessionProvider: TripInfo,
    private val timeProvider: ClockSource,
    private val modelDownloadTriggers: SettingsStore,
) : SensorFlowDelegate {
    override val sdkVersion: String
        get() = "5.8.2"

    /**
     * Scales batteryLevel by 100, so a level of 0.42 is reported as 42.0.
     */
    override val batteryPercentage: Double
        get() = batteryInfo.batteryLevel.toDouble() * 100.0

    override val timeZone: String
        get() = timeProvider.zoneId

    override val deviceId: String
        get() = sessionProvider.driveId

    override fun requestModelServiceDownload(
        requestId: Int,
        modelType: String,
        modelName: String,
        modelVersion: String,
        destinationDirectory: String,
        destinationFileName: String
    ) {
        // Packs all six arguments into one ModelDownloadRequest, with type, name and version
        // grouped as ModelInfo, and hands it to setConfig.
        modelDownloadTriggers.setConfig(
            ModelDownloadRequest(
                requestId,
                ModelInfo(
                    modelType,
                    modelName,
                    modelVersion,
                ),
                destinationDirectory,
                destinationFileName,
            )
        )
    }

    override fun cancelModelServiceDownload(requestId: Int) {
        modelDownloadTriggers.setState(requestId)
    }

    override fun onSensorFlowOutput(
        algorithm: String,
        type: String,
        data: MutableMap<String, Any>,
        isInternal: Boolean
    ) {
        // Any Throwable from the handling below, including a failed cast of a map entry in
        // handleBrakeOutput, is caught and logged with the algorithm and the map's text instead of
        // being rethrown.
        try {
            if (isInternal) {
                // Handle internal SensorFlow outputs
                LogBroadcaster.d(
                    source = javaClass.simpleName,
                    msg = "Internal SensorFlow output",
                    details = mapOf("algorithm" to algorithm),
                )
            } else {
                when (algorithm) {
                    "brakes" -> {
                        handleBrakeOutput(
                            type = type,
                            data = data,
                        )
                    }
                    else -> LogBroadcaster.d(
                        source = javaClass.simpleName,
                        msg = "Unknown SensorFlow algorithm",
                        details = mapOf("algorithm" to algorithm),
                    )
                }
            }
        } catch (e: Throwable) {
            LogBroadcaster.v(
                source = javaClass.simpleName,
                msg = "Failed to handle SensorFlow output",
                error = e,
                details = mapOf("algorithm" to algorithm, "data" to data.toString())
            )
        }
    }

    override fun onAlgorithmStateChanged() {

    }

    override fun pushToTick(key: String, data: MutableMap<String, Any?>) {

    }

    private fun handleBrakeOutput(
        type: String,
        data: MutableMap<String, Any>,
    ) {
        when (type) {
            "hard_brake_evt" -> {
                // Each entry is cast directly, so a missing key or a value of another type throws
                // and ends up in the catch in onSensorFlowOutput.
                val time = data["time"] as Double
                // Splits epoch seconds into whole and fractional parts: 1234.5 gives 1234 seconds
                // and 0.5, which movePointRight(9) turns into 500000000 nanoseconds; the instant
                // is then placed in the system default zone.
                val hardBrakeTime = BigDecimal(time).divideAndRemainder(BigDecimal.ONE).let {
                    ZonedDateTime.ofInstant(Instant.ofEpochSecond(
                        it[0].toLong(), it[1].movePointRight(9).toLong()), ZoneId.systemDefault())
                }
                val rawSeverity = data["severity"] as Double
                val severity = rawSeverity
                val eventId = data["id"] as String
                val hardBrakeEvent = HardBrakeEvent(
                    time = hardBrakeTime,
                    severity = severity,
                    eventId = eventId
                )
                hardBrakeEventHandler.onEvent(hardBrakeEvent)
            }
            else -> LogBroadcaster.d(
                source = javaClass.simpleName,
                msg = "Unknown brake algorithm output",
                details = mapOf("type" to type),
            )
        }


    }
}
