/*
 * Drives the foreground service from combined state. stop builds one flow from the SDK
 * configuration, the recording session, the geofence planter and the wakeup manager. It reduces
 * each combined snapshot with ServiceStateCombineLambda, drops repeats, and collects the result
 * with a ServiceActionCollector that holds this controller. The start and completion hooks also
 * receive this controller. updateForegroundService turns one action into a setForeground or start
 * call on the service manager and logs each request.
 */
package app.sensor;

import checks.Params;

import com.dratetec.mobilesdk.sensorengine.internal.ForegroundServiceAction;
import com.dratetec.mobilesdk.sensorengine.internal.PlanterFlowLambda;
import com.dratetec.mobilesdk.sensorengine.internal.ServiceStateCombineLambda;
import com.dratetec.mobilesdk.sensorengine.internal.ServiceStateSelector;
import com.dratetec.mobilesdk.sensorengine.internal.ServiceUpdateHandlerLambda;
import com.dratetec.mobilesdk.sensorengine.internal.ServiceUpdateLambda;

import sensorengine.SensorEngineSdkConfiguration;

import java.util.Map;

import kotlin.Pair;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Unit;

import util.HashUtil;

public final class ForegroundServiceController implements RecordingStopAction {
    public final SensorEngineSdkConfiguration sdkConfiguration;
    public final SensorSession recordingManager;
    public final Monitor wakeupGeofencePlanter;
    public final ForegroundServiceController2 serviceManager;
    public final SensorFlowSource wakeupManager;
    public final SuspendTrigger locationPermissionWatcher;
    public final DeviceInfo buildMaster;
    public final ServiceInfoProvider manifestInfo;

    /**
     * Every dependency is null-checked before any field is assigned, so a missing one fails
     * construction at once.
     */
    public ForegroundServiceController(SensorEngineSdkConfiguration sdkConfiguration, SensorSession recordingManager, Monitor wakeupGeofencePlanter, ForegroundServiceController2 serviceManager, SensorFlowSource wakeupManager, SuspendTrigger locationPermissionWatcher, DeviceInfo buildMaster, ServiceInfoProvider manifestInfo) {
        Params.checkNotNull(sdkConfiguration, "sdkConfiguration");
        Params.checkNotNull(recordingManager, "recordingManager");
        Params.checkNotNull(wakeupGeofencePlanter, "wakeupGeofencePlanter");
        Params.checkNotNull(serviceManager, "serviceManager");
        Params.checkNotNull(wakeupManager, "wakeupManager");
        Params.checkNotNull(locationPermissionWatcher, "locationPermissionWatcher");
        Params.checkNotNull(buildMaster, "buildMaster");
        Params.checkNotNull(manifestInfo, "manifestInfo");
        this.sdkConfiguration = sdkConfiguration;
        this.recordingManager = recordingManager;
        this.wakeupGeofencePlanter = wakeupGeofencePlanter;
        this.serviceManager = serviceManager;
        this.wakeupManager = wakeupManager;
        this.locationPermissionWatcher = locationPermissionWatcher;
        this.buildMaster = buildMaster;
        this.manifestInfo = manifestInfo;
    }

    @Override
    public final Object stop(Continuation continuation) {
        kotlinx.coroutines.flow.Flow a = this.sdkConfiguration.configurationFlow();
        kotlinx.coroutines.flow.Flow flow2 = a;

        kotlinx.coroutines.flow.Flow r = this.recordingManager.getFlow();

        kotlinx.coroutines.flow.Flow flow4 = r;

        kotlinx.coroutines.flow.Flow nr = this.wakeupGeofencePlanter.getFlow();

        // The planter flow is mapped through FlowMapper, which receives this controller, before it
        // joins the combination.
        FlowMapper flow6 = new FlowMapper(nr, this, 6);

        PlanterFlowLambda planterLambda = new PlanterFlowLambda(2, null);

        // planterLambda runs when the mapped planter flow starts being collected, ahead of any
        // upstream value.
        kotlinx.coroutines.flow.Flow flow8 = kotlinx.coroutines.flow.FlowKt.onStart(flow6, planterLambda);

        kotlinx.coroutines.flow.Flow nr2 = this.wakeupManager.observe();

        kotlinx.coroutines.flow.Flow flow9 = nr2;

        ServiceStateCombineLambda calculation = new ServiceStateCombineLambda(5, null);

        kotlinx.coroutines.flow.Flow[] flowkind = new kotlinx.coroutines.flow.Flow[]{flow2, flow4, flow8, flow9};

        // Drops a combined value equal to the one emitted just before it.
        kotlinx.coroutines.flow.Flow nr3 = kotlinx.coroutines.flow.FlowKt.distinctUntilChanged(kotlinx.coroutines.flow.FlowKt.combine(flowkind[0], flowkind[1], flowkind[2], flowkind[3], calculation));

        // The key filter drops values whose ServiceStateSelector key repeats, even when other
        // parts of the state changed; the outer distinctUntilChanged then drops exact repeats of
        // what remains.
        kotlinx.coroutines.flow.Flow noCallOnSynchronization = kotlinx.coroutines.flow.FlowKt.distinctUntilChanged(kotlinx.coroutines.flow.FlowKt.distinctUntilChangedBy(nr3, ServiceStateSelector.INSTANCE));

        ServiceUpdateLambda flow12 = new ServiceUpdateLambda(this, null);

        // ServiceUpdateLambda runs once when collection starts, before any combined value reaches
        // the collector.
        kotlinx.coroutines.flow.Flow flow13 = kotlinx.coroutines.flow.FlowKt.onStart(noCallOnSynchronization, flow12);

        ServiceUpdateHandlerLambda handlerLambda = new ServiceUpdateHandlerLambda(this, null);

        // onCompletion runs ServiceUpdateHandlerLambda when the flow ends, whether normally, by
        // exception or by cancellation.
        Object a2 = kotlinx.coroutines.flow.FlowKt.onCompletion(flow13, handlerLambda).collect(new ServiceActionCollector(5, this), continuation);

        // A suspended collect hands COROUTINE_SUSPENDED back to the caller; otherwise collection
        // has finished and Unit is returned.
        return a2 == CoroutineSingletons.COROUTINE_SUSPENDED ? a2 : Unit.INSTANCE;
    }

    /**
     * Branches on the action's ordinal: 0 calls setForeground(true), 1 calls setForeground(false),
     * and any other ordinal calls start. For example, an action with ordinal 2 starts the service.
     */
    public final void updateForegroundService(ForegroundServiceAction action) {
        // Any Throwable from logging or from the service manager is caught and logged with an
        // empty map, so callers never see the failure.
        try {
            Map plusElementAt = HashUtil.mapOf(new Pair("action", action.name()));
            LogBroadcaster.INSTANCE.logDebug(ForegroundServiceController.class.getSimpleName(), "updateForegroundService", plusElementAt, null);
            int i = action.ordinal();
            ForegroundServiceController2 serviceManager = this.serviceManager;
            if (i != 0) {
                if (i != 1) {
                    serviceManager.start();
                } else {
                    serviceManager.setForeground(false);
                }
            } else {
                serviceManager.setForeground(true);
            }
        } catch (Throwable throwable) {
            Map empty = kotlin.collections.MapsKt.emptyMap();
            LogBroadcaster.INSTANCE.logError(ForegroundServiceController.class.getSimpleName(), "updateForegroundService failed", empty, throwable);
        }
    }
}
