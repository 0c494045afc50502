package app.sensor

import com.dratetec.mobilesdk.sensorengine.internal.impact.ImpactData
import kotlinx.coroutines.flow.FlowCollector

internal class ImpactDataLookup(
    private val downstream: FlowCollector<ImpactData?>,
    private val impactLookup: ImpactDataFlow
) : FlowCollector<String?> {

    override suspend fun emit(value: String?) {
        // A null string still reaches the decoder. The decoded result goes downstream unchanged.
        val emitValue = impactLookup.decoder.decode(ImpactData::class.java, value)
        downstream.emit(emitValue)
    }
}
