/*
 * Starts the sensor engine's background work by launching one coroutine per pipeline in the given
 * scope, with some pipelines included or left out by configuration flags.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.RecordingConfiguration
import app.sensor.SensorEngine2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import util.hasValue

internal fun StartupLaunchLambda(
    scope: CoroutineScope,
    configuration: RecordingConfiguration,
    sources: SensorEngine2,
) {
    // Each launch returns immediately, so the jobs run concurrently; the numbering is launch order
    // only, and cancelling the scope cancels them all.
    scope.launch { PipelineLaunch(sources) } // 0
    // NonNullProvider only runs when pipelineConfig holds a value; SrcBuilder below only runs when
    // useSensorFlow is true.
    if (configuration.pipelineConfig.hasValue()) {
        scope.launch {
            NonNullProvider(sources) // 1
        }
    }
    if (configuration.useSensorFlow) {
        scope.launch {
            SrcBuilder(sources) // 2
        }
    }
    scope.launch {
        AccelerometerCollectionLambda(sources) // 3
    }
    scope.launch {
        GyroscopeCollectionLambda(sources) // 4
    }
    scope.launch {
        MagnetometerCollectionLambda(sources) // 5
    }
    scope.launch {
        LinearAccelerationCollectionLambda(sources) // 6
    }
    scope.launch {
        GravityCollectionLambda(sources) // 7
    }
    scope.launch {
        ConfiguredSourcesLambda(sources, configuration) // 8
    }
    // Together with the negated check further down, externalDetector selects exactly one of
    // SwipeGuardLambda and SwipeContentLambda.
    if (configuration.externalDetector) {
        scope.launch {
            SwipeGuardLambda(sources) // 9
        }
    }
    scope.launch {
        SourcesLambda(sources) // 10
    }
    scope.launch {
        PlpController(sources) // 11
    }
    scope.launch {
        TransactionController(sources) // 12
    }
    // The opposite of the earlier externalDetector check, so SwipeContentLambda runs only when
    // SwipeGuardLambda does not.
    if (!configuration.externalDetector) {
        scope.launch {
            SwipeContentLambda(sources) // 13
        }
    }
    scope.launch {
        ActivityTransitionsCollectionLambda(sources) // 14
    }
    scope.launch {
        SpeedCollectionLambda(sources) // 15
    }
    scope.launch {
        GyroscopeCalibratedCollectionLambda(sources) // 16
    }
    scope.launch {
        MagnetometerUncalibratedCollectionLambda(sources) // 17
    }
    scope.launch {
        AppStateActionPropagationLambda(
            sources, // 18
        )
    }
}
