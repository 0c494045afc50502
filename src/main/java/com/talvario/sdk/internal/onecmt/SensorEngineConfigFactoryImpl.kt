package com.talvario.sdk.internal.onecmt

import app.engine.OneCmtEngineMode
import app.sensor.InternalEngineConfiguration
import app.sensor.InternalNotificationConfiguration
import com.dratetec.mobilesdk.sensorengineinterface.internal.RecordingMode
import com.talvario.sdk.types.Configuration
import engine.TickEvent
import javax.inject.Inject

/**
 * The engine talks to the SDK's endpoint, runs in the OneCMT mode, takes its recording mode from
 * the sdk.recording_mode system property (NONE, the live input, when unset; RECORD or PLAYBACK)
 * and uses the default notification and upload configuration.
 */
class SensorEngineConfigFactoryImpl @Inject constructor(
    private val configuration: Configuration,
) : SensorEngineConfigFactory {
    override fun create(): InternalEngineConfiguration =
        InternalEngineConfiguration(
            configuration.endpoint,
            InternalNotificationConfiguration(null),
            RecordingMode.valueOf(System.getProperty(RECORDING_MODE_PROPERTY, RecordingMode.NONE.name)),
            OneCmtEngineMode,
            TickEvent(0),
        )

    companion object {
        /** The recording mode setting, e.g. -Dsdk.recording_mode=RECORD. */
        const val RECORDING_MODE_PROPERTY = "sdk.recording_mode"
    }
}
