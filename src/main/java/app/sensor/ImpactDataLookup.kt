/*
 * Parses each incoming JSON string into ImpactData with the controller's Gson instance and
 * forwards the result downstream.
 */
package app.sensor

import com.dratetec.mobilesdk.sensorengine.internal.impact.ImpactData
import kotlinx.coroutines.flow.FlowCollector

internal class ImpactDataLookup(
    private val downstream: FlowCollector<ImpactData?>,
    private val impactLookup: CrashDetectionController
) : FlowCollector<String?> {

    override suspend fun emit(value: String?) {
        // Gson returns null for a null string, so a null input emits null downstream.
        val emitValue = impactLookup.gson.fromJson(value, ImpactData::class.java)
        downstream.emit(emitValue)
    }
}
