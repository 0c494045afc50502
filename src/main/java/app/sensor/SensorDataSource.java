/*
 * Starts sensor collection by switching to the coroutine context given by the dispatcher provider
 * and running CollectSensorsBlock there. The same work runs through collectSensors and through
 * run, so one instance serves both SensorCollectionStarter and SuspendAction2. The collect block
 * and the lazy sensor-flow initializer both receive this instance, along with the configuration,
 * provider and parser it holds.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.CollectSensorsBlock;
import com.dratetec.mobilesdk.sensorengine.internal.SensorFlowInitializer;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class SensorDataSource implements SensorCollectionStarter, SuspendAction2 {
    public final sensorengine.SensorEngineSdkConfiguration sdkConfiguration;

    public final injection.LazyProvider sensorFlowWrapperProvider;

    /**
     * Built by SensorFlowInitializer on first access, not in the constructor. Kotlin's default
     * lazy is synchronized, so concurrent first reads build it only once.
     */
    public final kotlin.Lazy sensorFlow;

    public final FlowProvider dispatcherProvider;

    public final JsonParser parser;

    public SensorDataSource(sensorengine.SensorEngineSdkConfiguration sdkConfiguration, injection.LazyProvider lazyProvider, FlowProvider dispatcherProvider, JsonParser jsonParser) {
        preconditions.Checks.requireParameter(sdkConfiguration, "sdkConfiguration");
        preconditions.Checks.requireParameter(lazyProvider, "sensorFlowWrapperProvider");
        preconditions.Checks.requireParameter(dispatcherProvider, "dispatcherProvider");
        preconditions.Checks.requireParameter(jsonParser, "parser");
        this.sdkConfiguration = sdkConfiguration;
        this.sensorFlowWrapperProvider = lazyProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.parser = jsonParser;
        this.sensorFlow = kotlin.LazyKt.lazy(new SensorFlowInitializer(this));
    }

    @Override // app.sensor.SensorCollectionStarter
    public final Object collectSensors(kotlin.coroutines.Continuation continuation) {
        // Runs the block in the context from getLocationFlow. A COROUTINE_SUSPENDED result is
        // returned as is so the caller suspends, and any other result is reported as Unit.
        Object result = helpers.HashUtil.runWithContext(continuation, this.dispatcherProvider.getLocationFlow(), new CollectSensorsBlock(this));
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : kotlin.Unit.INSTANCE;
    }

    /** As the engine's sensorFlowConfigApplier: applies the sensor-flow configuration until cancelled. */
    @Override // app.sensor.SuspendAction2
    public final Object run(kotlin.coroutines.Continuation continuation) {
        return collectSensors(continuation);
    }
}
