/*
 * Starts the filter engine on refresh by running a FilterEngineStartTask, created over this
 * starter, through HashUtil.withContext on the context that dispatcherProvider.getLocationFlow()
 * supplies. The six collaborators sit in public final fields, so the task, which receives this
 * instance, can reach the engine, both configurations, the configurator and the lazy sensor flow
 * wrapper. refresh is a compiled suspend function and may finish after it returns.
 */
package app.sensor;

import checks.Checks;
import com.dratetec.mobilesdk.sensorengine.internal.FilterEngineStartTask;
import helpers.HashUtil;
import inject.LazyProvider;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;

public final class FilterEngineStarter implements Refreshable {

    public final FilterEngineApi filterEngine;
    public final InternalEngineConfiguration initConfiguration;
    public final sensorengine.SensorEngineSdkConfiguration sdkConfiguration;
    public final RecordingConfigFactory filterEngineConfigurator;
    public final FlowProvider dispatcherProvider;
    public final LazyProvider sensorFlowWrapper;

    /**
     * Each of the six arguments goes through Checks.checkParameter under its own name before any
     * field is assigned.
     */
    public FilterEngineStarter(
            FilterEngineApi filterEngine,
            InternalEngineConfiguration initConfiguration,
            sensorengine.SensorEngineSdkConfiguration sdkConfiguration,
            RecordingConfigFactory filterEngineConfigurator,
            FlowProvider dispatcherProvider,
            LazyProvider sensorFlowWrapper) {

        Checks.checkParameter(filterEngine, "filterEngine");
        Checks.checkParameter(initConfiguration, "initConfiguration");
        Checks.checkParameter(sdkConfiguration, "sdkConfiguration");
        Checks.checkParameter(filterEngineConfigurator, "filterEngineConfigurator");
        Checks.checkParameter(dispatcherProvider, "dispatcherProvider");
        Checks.checkParameter(sensorFlowWrapper, "sensorFlowWrapper");
        this.filterEngine = filterEngine;
        this.initConfiguration = initConfiguration;
        this.sdkConfiguration = sdkConfiguration;
        this.filterEngineConfigurator = filterEngineConfigurator;
        this.dispatcherProvider = dispatcherProvider;
        this.sensorFlowWrapper = sensorFlowWrapper;
    }

    @Override
    public final Object refresh(Continuation $completion) {
        // A new task is built on every refresh, with null as its second argument.
        Object result = HashUtil.withContext(
                $completion,
                this.dispatcherProvider.getLocationFlow(),
                new FilterEngineStartTask(this, null)
        );
        // If the call suspends, the suspend marker must be returned unchanged so the caller
        // resumes later. Any completed result collapses to Unit.INSTANCE.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }
}
