package com.talvario.sdk.internal.onecmt

import app.engine.OneCmtEngineMode
import app.sensor.InternalEngineConfiguration
import app.sensor.InternalNotificationConfiguration
import com.dratetec.mobilesdk.sensorengineinterface.internal.RecordingMode
import com.talvario.sdk.types.Configuration
import engine.TickEvent
import javax.inject.Inject

/**
 * The engine talks to the SDK's endpoint, runs in the OneCMT mode, records live input (no
 * playback or recording) and uses the default notification and upload configuration.
 */
class SensorEngineConfigFactoryImpl @Inject constructor(
    private val configuration: Configuration,
) : SensorEngineConfigFactory {
    override fun create(): InternalEngineConfiguration =
        InternalEngineConfiguration(
            configuration.endpoint,
            InternalNotificationConfiguration(null),
            RecordingMode.NONE,
            OneCmtEngineMode,
            TickEvent(0),
        )
}
