package app.sensor;

public final class ConfigFlowHolder implements FlowSource2 {
    public final kotlinx.coroutines.flow.Q_2 stateFlow;

    public ConfigFlowHolder(kotlinx.coroutines.CoroutineScope scope, configuration.SdkConfiguration sdkConfiguration) {
        preconditions.Checks.requireParameter(scope, "scope");
        preconditions.Checks.requireParameter(sdkConfiguration, "sdkConfiguration");
        // Built once from the configuration flow and the given scope. getStateFlow always returns
        // this same instance.
        this.stateFlow = kotlinx.coroutines.channels.j_2.Q(sdkConfiguration.getConfigurationFlow(), scope, kotlinx.coroutines.flow.Y_2.a, kotlin.collections.x_2.d1());
    }

    @Override // app.sensor.FlowSource2
    public final kotlinx.coroutines.flow.e0_2 getStateFlow() {
        return this.stateFlow;
    }
}
