package com.dratetec.mobilesdk.sensorengine.internal

import androidx.datastore.core.p_2
import app.sensor.GeofencePlanter
import kotlinx.coroutines.channels.j_2
import kotlinx.coroutines.flow.M_2

/**
 * Combines the configuration and recording state flows and hands each result
 * to [GeofencePlanter.runWithErrorHandling].
 */
private suspend fun SensorCollectionLambda(
    scope: GeofencePlanter,
) {
    // The constants 21 and 25 go straight into p_2, one per flow; keep each paired with its own
    // flow.
    j_2.p(
        j_2.r(
            M_2(
                p_2(scope.sdkConfiguration.observeUpdates(), 21),
                p_2(scope.recordingManager.observeState(), 25),
                ::CollectionFlagCombiner,
            ),
        ),
        scope::runWithErrorHandling,
    )
}
