/*
 * Decorates another FlowQueries so that every flow it hands out first runs an
 * ActivityPermissionGate. Each query method forwards its argument to the delegate unchanged and
 * attaches the gate with onStart. onStart runs the gate at the start of every collection, before
 * any delegate item is emitted. The gate receives this instance, which exposes the device info and
 * permission watcher as public fields.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.ActivityPermissionGate;

import kotlinx.coroutines.flow.Flow;
import util.Checks;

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
        // The delegate's flow is obtained as soon as this method is called, and a new gate, with
        // null as its second argument, is built for each flow returned; the same holds for the two
        // methods below.
        return kotlinx.coroutines.flow.FlowKt.onStart(this.delegate.getFlowByState(state), new ActivityPermissionGate(this, null));
    }

    @Override
    public final Flow getFlowSince(long time) {
        return kotlinx.coroutines.flow.FlowKt.onStart(this.delegate.getFlowSince(time), new ActivityPermissionGate(this, null));
    }

    @Override
    public final Flow getFlowUntil(long time) {
        return kotlinx.coroutines.flow.FlowKt.onStart(this.delegate.getFlowUntil(time), new ActivityPermissionGate(this, null));
    }
}
