/*
 * Turns the SDK configuration flow into a StateFlow shared in the given scope. Eager sharing
 * starts collecting at construction rather than at the first subscriber. Readers see an empty map
 * until the first configuration is emitted, and sharing ends when the scope is cancelled.
 */
package app.sensor;

public final class ConfigFlowHolder implements FlowSource2 {
    public final kotlinx.coroutines.flow.StateFlow stateFlow;

    public ConfigFlowHolder(kotlinx.coroutines.CoroutineScope scope, sensorengine.SensorEngineSdkConfiguration sdkConfiguration) {
        preconditions.Checks.requireParameter(scope, "scope");
        preconditions.Checks.requireParameter(sdkConfiguration, "sdkConfiguration");
        this.stateFlow = kotlinx.coroutines.flow.FlowKt.stateIn(sdkConfiguration.configurationFlow(), scope, kotlinx.coroutines.flow.SharingStarted.Companion.getEagerly(), kotlin.collections.MapsKt.emptyMap());
    }

    @Override // app.sensor.FlowSource2
    public final kotlinx.coroutines.flow.StateFlow getStateFlow() {
        return this.stateFlow;
    }
}
