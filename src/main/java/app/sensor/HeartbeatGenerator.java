/*
 * Produces heartbeat triggers from three sources merged into one flow: events emitted straight
 * into heartbeatEvents, the POWER_CONNECTED and PROVIDERS_CHANGED system broadcasts, and
 * recording-session changes. process and flush both run their work on the context given by
 * dispatchers.getLocationFlow(). createHeartbeat reads the permission change from
 * permissionChangeChecker and turns it into a HeartbeatTrigger with a matching reason, or into
 * null when nothing changed.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.HeartbeatLambda;
import com.dratetec.mobilesdk.sensorengine.internal.HeartbeatReason;
import com.dratetec.mobilesdk.sensorengine.internal.PermissionChangeResult;
import com.dratetec.mobilesdk.sensorengine.internal.StateEmitLambda;

import java.util.Map;

import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

import support.Checks;
import util.HashUtil;

public final class HeartbeatGenerator implements FlowProvider4, DataSink {
    public final FlowProvider dispatchers;
    public final UnusedPlaceholder heartbeatReasonMapper;
    public final Flow heartbeats;
    public final ConfigProvider permissionChangeChecker;
    /**
     * No replay and no buffer: an emit suspends until every current collector takes the value, and
     * a value emitted with no collectors is lost.
     */
    public final MutableSharedFlow heartbeatEvents = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);

    public HeartbeatGenerator(FlowCombiner broadcastFlow, SensorSession recordingManager, FlowProvider dispatcherProvider,
            ConfigProvider permissionChangeChecker, UnusedPlaceholder heartbeatReasonMapper) {
        Checks.checkParameter(broadcastFlow, "broadcastFlow");
        Checks.checkParameter(recordingManager, "recordingManager");
        Checks.checkParameter(dispatcherProvider, "dispatcherProvider");
        Checks.checkParameter(permissionChangeChecker, "permissionChangeChecker");
        Checks.checkParameter(heartbeatReasonMapper, "heartbeatReasonMapper");
        this.dispatchers = dispatcherProvider;
        this.permissionChangeChecker = permissionChangeChecker;
        this.heartbeatReasonMapper = heartbeatReasonMapper;
        Flow broadcasts = broadcastFlow.combine(SystemBroadcastAction.POWER_CONNECTED, SystemBroadcastAction.PROVIDERS_CHANGED);
        // Both wrapped sources are bound to this generator, with selector 0 for the broadcasts and
        // 1 for the recording changes.
        SwitchableFlow broadcastHeartbeats = new SwitchableFlow(broadcasts, this, 0);
        Flow recordingChanges = recordingManager.getFlow();
        // Built once in the constructor; merge is cold, so each collector of getFlow subscribes to
        // all three sources on its own.
        this.heartbeats = FlowKt.merge(this.heartbeatEvents, broadcastHeartbeats, new SwitchableFlow(recordingChanges, this, 1));
    }

    @Override
    public Object process(HeartbeatReason heartbeatReason, ProcessingOptions processingOptions, Continuation continuation) {
        // Returns COROUTINE_SUSPENDED while StateEmitLambda is suspended, and Unit when it
        // finished without suspending.
        Object objWithContext = HashUtil.withContext(continuation, this.dispatchers.getLocationFlow(), new StateEmitLambda(this, heartbeatReason, null));
        return objWithContext == CoroutineSingletons.COROUTINE_SUSPENDED ? objWithContext : Unit.INSTANCE;
    }

    @Override
    public Flow getFlow() {
        return this.heartbeats;
    }

    @Override
    public Object flush(Continuation continuation) {
        // Unlike process, this returns the withContext result unchanged instead of replacing it
        // with Unit.
        return HashUtil.withContext(continuation, this.dispatchers.getLocationFlow(), new HeartbeatLambda(this, null));
    }

    public final HeartbeatTrigger createHeartbeat() {
        PermissionChangeResult permissionChange = this.permissionChangeChecker.getConfig();
        HeartbeatTrigger heartbeat;
        // NOTHING_CHANGED is handled first, so it never reaches the ordinal switch.
        if (permissionChange != PermissionChangeResult.NOTHING_CHANGED) {
            // Maps the permission change to the reason the heartbeat is sent for.
            HeartbeatReason reason;
            // Switching on ordinal ties the mapping to declaration order: ordinal 2 gives
            // PERM_CHANGE_ACTIVITY, reordering PermissionChangeResult changes the reasons, and
            // ordinals above 4 give UNKNOWN.
            switch (permissionChange.ordinal()) {
                case 0:
                    reason = HeartbeatReason.FIRST_LAUNCH;
                    break;
                case 1:
                    reason = HeartbeatReason.PERM_CHANGE_LOC;
                    break;
                case 2:
                    reason = HeartbeatReason.PERM_CHANGE_ACTIVITY;
                    break;
                case 3:
                    reason = HeartbeatReason.PERM_CHANGE_PHONE;
                    break;
                case 4:
                    reason = HeartbeatReason.PERM_CHANGE_BLUETOOTH;
                    break;
                default:
                    reason = HeartbeatReason.UNKNOWN;
                    break;
            }
            heartbeat = new HeartbeatTrigger(reason);
        } else {
            Map map = MapsKt.emptyMap();
            // Logged at debug level with an empty attribute map, and the caller receives null.
            LogBroadcaster.INSTANCE.logDebug(HeartbeatGenerator.class.getSimpleName(), "Nothing changed, heartbeat not created", map, null);
            heartbeat = null;
        }
        return heartbeat;
    }
}
