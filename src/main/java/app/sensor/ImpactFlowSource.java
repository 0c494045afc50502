/*
 * Builds a flow from an ImpactData value plus two integer parameters.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.impact.ImpactData;

public interface ImpactFlowSource {
    kotlinx.coroutines.flow.Flow getImpactFlow(ImpactData data, int k11, int k12);
}
