package app.sensor

import app.config.IntHashUtil

/**
 * The filter engine is configured only for an engine whose state machine runs.
 */
internal fun IntHashUtil.shouldApplyConfig(runStateMachine: Boolean): Boolean = runStateMachine

/**
 * Hands the filter engine configuration to the filter engine: the engine is enabled, records the
 * configured sensors (never the magnetometer), reads the configuration JSON and sample rate, and
 * collects sensors on its own side when the settings ask for it.
 */
internal fun IntHashUtil.applyConfig(filterEngine: FilterEngineApi, settings: FilterEngineConfigParams) {
    val config = settings.filterEngineConfig
    filterEngine.configure(
        true,
        config.recordGps,
        config.recordAccelerometer,
        false,
        config.recordGyroscope,
        config.recordBarometer,
        config.configJson,
        config.sampleRate,
        settings.enableSensorCollection,
    )
}
