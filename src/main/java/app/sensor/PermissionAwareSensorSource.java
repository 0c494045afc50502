package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.StateFlowPermissionGate;
import com.dratetec.mobilesdk.sensorengine.internal.SinceFlowPermissionGate;
import com.dratetec.mobilesdk.sensorengine.internal.UntilFlowPermissionGate;

import kotlinx.coroutines.flow.Flow;
import util.Checks;

/**
 * FlowQueries decorator. Each query goes to the delegate, and the resulting flow is passed to q_2
 * together with a permission gate bound to this source.
 */
public final class PermissionAwareSensorSource implements FlowQueries {
    public final DeviceInfo buildMaster;
    public final FlowQueries delegate;
    public final TagFileUploader permissionWatcher;

    public PermissionAwareSensorSource(FlowQueries flowQueries, DeviceInfo deviceInfo, TagFileUploader tagFileUploader) {
        Checks.checkNotNullParameter(flowQueries, "delegate");
        Checks.checkNotNullParameter(deviceInfo, "buildMaster");
        Checks.checkNotNullParameter(tagFileUploader, "permissionWatcher");
        this.delegate = flowQueries;
        this.buildMaster = deviceInfo;
        this.permissionWatcher = tagFileUploader;
    }

    @Override
    public final Flow getFlowByState(boolean state) {
        // The delegate's query runs now, when the flow is built, not later when it is collected.
        return new kotlinx.coroutines.flow.q_2(new StateFlowPermissionGate(this, null), this.delegate.getFlowByState(state));
    }

    @Override
    public final Flow getFlowSince(long time) {
        // The gate gets this source and null. Its type differs per query: state, since or until.
        return new kotlinx.coroutines.flow.q_2(new SinceFlowPermissionGate(this, null), this.delegate.getFlowSince(time));
    }

    @Override
    public final Flow getFlowUntil(long time) {
        return new kotlinx.coroutines.flow.q_2(new UntilFlowPermissionGate(this, null), this.delegate.getFlowUntil(time));
    }
}
