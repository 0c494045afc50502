/*
 * Wires the crash-detection collaborators together and publishes detected events to subscribers.
 * The constructor null-checks and stores every dependency. It then builds a cold callback flow
 * driven by CrashEventsProducer and a hot shared flow, whose read-only view getStateFlow returns.
 * run switches to the coroutine context supplied by dispatcherProvider and executes
 * CrashDetectionTask there with this instance as its state holder.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.CrashDetectionTask;
import com.dratetec.mobilesdk.sensorengine.internal.CrashEventsProducer;

import api.CrashEventProvider;
import checks.Checks;
import kotlin.Unit;
import helpers.HashUtil;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class CrashDetectionController implements CrashEventProvider, SuspendAction2, engineapi.SessionListener {

    public final FlowProvider5 crashDetectionEnabler;
    public final FlowProvider dispatcherProvider;
    public final sensorengine.SensorEngineSdkConfiguration sdkConfiguration;
    public final FilterEngineApi filterEngine;
    public final RateController timedRequests;
    public final com.google.gson.Gson gson;
    public final Delayer auxiliaryTupleWriter;
    public final ImpactFlowSource impactSequenceGenerator;
    public final EventSink debugInfoPublisher;
    public final kotlinx.coroutines.flow.Flow eventChannel;
    public final kotlinx.coroutines.flow.MutableSharedFlow pendingEvents;
    public final kotlinx.coroutines.flow.SharedFlow stateFlow;

    @Override
    public kotlinx.coroutines.flow.Flow getStateFlow() {
        return this.stateFlow;
    }

    @Override
    public final Object run(Continuation continuation) {
        Object result = HashUtil.withContext(continuation, this.dispatcherProvider.getLocationFlow(), new CrashDetectionTask(this, null));
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    public CrashDetectionController(FlowProvider5 crashDetectionEnabler, FlowProvider dispatcherProvider, sensorengine.SensorEngineSdkConfiguration sdkConfiguration, FilterEngineApi filterEngine, RateController timedRequests, com.google.gson.Gson gson, Delayer auxiliaryTupleWriter, ImpactFlowSource impactSequenceGenerator, EventSink debugInfoPublisher) {
        Checks.checkNotNullParameter(crashDetectionEnabler, "crashDetectionEnabler");
        Checks.checkNotNullParameter(dispatcherProvider, "dispatcherProvider");
        Checks.checkNotNullParameter(sdkConfiguration, "sdkConfiguration");
        Checks.checkNotNullParameter(filterEngine, "filterEngine");
        Checks.checkNotNullParameter(timedRequests, "timedRequests");
        Checks.checkNotNullParameter(gson, "gson");
        Checks.checkNotNullParameter(auxiliaryTupleWriter, "auxiliaryTupleWriter");
        Checks.checkNotNullParameter(impactSequenceGenerator, "impactSequenceGenerator");
        Checks.checkNotNullParameter(debugInfoPublisher, "debugInfoPublisher");
        this.crashDetectionEnabler = crashDetectionEnabler;
        this.dispatcherProvider = dispatcherProvider;
        this.sdkConfiguration = sdkConfiguration;
        this.filterEngine = filterEngine;
        this.timedRequests = timedRequests;
        this.gson = gson;
        this.auxiliaryTupleWriter = auxiliaryTupleWriter;
        this.impactSequenceGenerator = impactSequenceGenerator;
        this.debugInfoPublisher = debugInfoPublisher;
        // callbackFlow is cold, so a fresh CrashEventsProducer runs for each collector and stops
        // when that collector is cancelled.
        this.eventChannel = kotlinx.coroutines.flow.FlowKt.callbackFlow(new CrashEventsProducer(this, null));
        // There is no replay and no extra buffer, and overflow is set to SUSPEND. An emitter
        // therefore waits until every current subscriber has taken the value, and a subscriber
        // that joins later sees only values emitted after it joined.
        this.pendingEvents = kotlinx.coroutines.flow.SharedFlowKt.MutableSharedFlow(0, 0, kotlinx.coroutines.channels.BufferOverflow.SUSPEND);
        // asSharedFlow hides emit, so outside code can only collect.
        this.stateFlow = kotlinx.coroutines.flow.FlowKt.asSharedFlow(this.pendingEvents);
    }
}
