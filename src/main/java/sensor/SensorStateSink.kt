package sensor

import app.sensor.CollectOnlyPeriodData
import app.sensor.SensorTickRecorder
import com.dratetec.mobilesdk.sensorengine.internal.DelayedRetryLambda
import com.dratetec.mobilesdk.sensorengine.internal.RecordingMode
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

/**
 * The collect-only periods by the recording mode (a choice, README): while the recording is paused
 * the engine only collects, so pausing opens a period (stored with its start: seconds and encoded
 * milliseconds) and any other mode closes the open one (DelayedRetryLambda fills in its end). The
 * sink works in the collecting coroutine of [scope], one mode after the other.
 */
class SensorStateSink(scope: CoroutineScope, private val recorder: SensorTickRecorder) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val periods = recorder.database.collectOnlyPeriodDao()
        val open = (periods.getLatestState() as CollectOnlyPeriodData?)?.encodedEndTime == 0L
        val now = System.currentTimeMillis()
        if (value == RecordingMode.PAUSED && !open) {
            periods.saveState(CollectOnlyPeriodData(TimeUnit.MILLISECONDS.toSeconds(now), now, 0, 0, 0))
        } else if (value != RecordingMode.PAUSED && open) {
            DelayedRetryLambda(recorder, now, now)
        }
    }
}
