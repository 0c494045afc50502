package app.sensor

import configs.IntHashUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import sensorengine.SensorEngineSdkConfiguration

/**
 * The hard-brake alert setting the heartbeat reports (OnPhoneFeaturesProvider): the SDK
 * configuration's "hard_brake_alert_enabled", null while it holds none.
 */
internal class HardBrakeAlertSetting(
    sdkConfiguration: SensorEngineSdkConfiguration,
    scope: CoroutineScope,
) : EventSource2 {
    private val setting: StateFlow<Boolean?> = sdkConfiguration.configurationFlow()
        .map { IntHashUtil.toBooleanOrNull(it["hard_brake_alert_enabled"]) }
        .stateIn(scope, SharingStarted.Eagerly, null)

    override fun getEvents(): StateFlow<*> = setting
}
