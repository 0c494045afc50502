package app.sensor

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData
import engineapi.SensorDataHub
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * The Pablo processor (ProcessorChain's pabloProcessor, built by ComponentFactory5 case 14). Once
 * it has a [PabloConfiguration], every item of the data flow goes through a Pablo recorder
 * ([PabloDataSink]) and on into the output channel, where the recorder's delegate also sends what
 * Pablo detects. A later configuration is attached to the same recorder; the recorder is released
 * when the flow ends.
 */
class SdkConfigProcessor(
    val sensorDataHub: SensorDataHub,
    private val recorderFactory: RecorderFactory2,
    private val channelFlowFactory: ChannelFlowFactory,
    coroutineScope: CoroutineScope
) : SensorCollector2<PabloConfiguration>(coroutineScope) {

    // Data reaches Pablo only through the handler returned by createHandler().
    override suspend fun collect(configuration: PabloConfiguration, data: BaseData): BaseData {
        error("unused")
    }

    override fun createHandler(): (Flow<BaseData>) -> Flow<BaseData> = { upstream ->
        channelFlow {
            val recorder = recorderFactory.createRecorder(
                pabloConfigOf(readOnlyState.filterNotNull().first()),
                channelFlowFactory.create(this)
            )
            try {
                val updates = launch { readOnlyState.filterNotNull().collect { recorder.attach(pabloConfigOf(it)) } }
                upstream.collect(PabloDataSink(this@SdkConfigProcessor, this, recorder.pabloRecorder))
                updates.cancel()
            } finally {
                recorder.release()
            }
        }
    }

    /** Pablo takes downsampling periods in seconds; the state configurations give rates in Hz. */
    private fun pabloConfigOf(c: PabloConfiguration) = PabloConfig(
        1.0 / c.accelerometerDownsamplingHz,
        1.0 / c.calibratedMagnetometerDownsamplingHz,
        1.0 / c.gravityDownsamplingHz,
        1.0 / c.gyroscopeDownsamplingHz,
        1.0 / c.pressureDownsamplingHz,
        1.0 / c.quaternionDownsamplingHz,
        1.0 / c.rawMagnetometerDownsamplingHz,
        1.0 / c.userAccelerationDownsamplingHz,
        c.detectCrash,
        c.detectCrashWithoutGps,
        c.performDownsampling,
        // PabloConfiguration always reports enableExperimentalAlgorithms as false.
        false
    )
}
