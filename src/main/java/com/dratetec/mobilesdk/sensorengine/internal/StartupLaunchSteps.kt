package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.RecordingConfiguration
import app.sensor.SensorEngine2

// The stages that StartupLaunchLambda launches for an enabled engine, one coroutine each. Every
// stage runs one part of the engine until it ends; cancelling the engine job cancels them all.

/** Stage 0: keeps the recording state machine current. */
internal suspend fun PipelineLaunch(sources: SensorEngine2) {
    sources.recordingStateManager.refresh()
}

/** Stage 1, tick pipelines only: schedules the tick-file uploads. */
internal suspend fun NonNullProvider(sources: SensorEngine2) {
    sources.tickUploadScheduler.start()
}

/** Stage 2, sensor-flow configurations only: applies the sensor-flow configuration. */
internal suspend fun SrcBuilder(sources: SensorEngine2) {
    sources.sensorFlowConfigApplier.run()
}

/** Stage 3: plants the wake-up geofence. */
internal suspend fun AccelerometerCollectionLambda(sources: SensorEngine2) {
    sources.wakeupGeofencePlanter.collectOnce()
}

/** Stage 4: runs the activity-recognition wake-up. */
internal suspend fun GyroscopeCollectionLambda(sources: SensorEngine2) {
    sources.wakeupActivityManager.runSuspend()
}

/** Stage 5: runs the Bluetooth-connectivity wake-up. */
internal suspend fun MagnetometerCollectionLambda(sources: SensorEngine2) {
    sources.wakeupBluetoothConnectivityManager.execute()
}

/** Stage 6: handles the collect-only periods. */
internal suspend fun LinearAccelerationCollectionLambda(sources: SensorEngine2) {
    sources.collectOnlyDataHandler.refresh()
}

/** Stage 7: runs the sensor recorder. */
internal suspend fun GravityCollectionLambda(sources: SensorEngine2) {
    sources.sensorRecorderRunner.refresh()
}

/** Stage 8: assembles the processing pipeline for the configuration. */
internal suspend fun ConfiguredSourcesLambda(sources: SensorEngine2, configuration: RecordingConfiguration) {
    sources.pipelineAssembly.handle(configuration)
}

/** Stage 9, external detector only: applies the driving states set from outside. */
internal suspend fun SwipeGuardLambda(sources: SensorEngine2) {
    sources.manualStateChanger.execute()
}

/** Stage 10: runs sensor playback. */
internal suspend fun SourcesLambda(sources: SensorEngine2) {
    sources.sensorPlaybackRunner.invoke()
}

/** Stage 11: applies the filter engine configuration updates. */
internal suspend fun PlpController(sources: SensorEngine2) {
    sources.filterEngineConfigApplier.refresh()
}

/** Stage 12: schedules the batch and heartbeat uploads. */
internal suspend fun TransactionController(sources: SensorEngine2) {
    sources.uploaderScheduler.onStart()
    sources.heartbeatUploadScheduler.start()
}

/** Stage 13, no external detector: runs the engine's own driving-state detection. */
internal suspend fun SwipeContentLambda(sources: SensorEngine2) {
    sources.drivingStateController.run()
}

/** Stage 14: reports the set of running collectors. */
internal suspend fun ActivityTransitionsCollectionLambda(sources: SensorEngine2) {
    sources.collectorSetReporter.start()
}

/** Stage 15: schedules the model downloads. */
internal suspend fun SpeedCollectionLambda(sources: SensorEngine2) {
    sources.modelDownloadScheduler.process()
}

/** Stage 16: reports the debug state. */
internal suspend fun GyroscopeCalibratedCollectionLambda(sources: SensorEngine2) {
    sources.debugStateReporter.execute()
}

/** Stage 17: applies the statsd configuration. */
internal suspend fun MagnetometerUncalibratedCollectionLambda(sources: SensorEngine2) {
    sources.statsdConfigApplier.execute()
}

/** Stage 18: holds the wake lock while the engine needs it. */
internal suspend fun AppStateActionPropagationLambda(sources: SensorEngine2) {
    sources.wakeLockController.execute()
}
