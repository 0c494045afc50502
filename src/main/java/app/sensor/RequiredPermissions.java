/*
 * Builds, once at construction, a list of Android permission names that grows with the OS level
 * DeviceInfo reports; getNames returns that same list.
 */
package app.sensor;

import checks.Params;

import java.util.ArrayList;
import java.util.List;

import lists.IntHashUtil;

public final class RequiredPermissions implements NameListProvider {
    public final DeviceInfo buildMaster;
    public final ArrayList permissions;

    public RequiredPermissions(DeviceInfo buildMaster) {
        Params.checkNotNull(buildMaster, "buildMaster");
        this.buildMaster = buildMaster;
        // These two names are always present. For example, a device reporting Q and S but not T
        // ends with five names, and one reporting all three ends with six.
        ArrayList datapoints = IntHashUtil.mutableListOf(new String[]{"android.permission.ACCESS_FINE_LOCATION",
                "android.permission.READ_PHONE_STATE"});
        if (buildMaster.isAtLeastQ()) {
            datapoints.addAll(IntHashUtil.listOf(new String[]{"android.permission.ACCESS_BACKGROUND_LOCATION",
                    "android.permission.ACTIVITY_RECOGNITION"}));
        }
        if (buildMaster.isAtLeastS()) {
            datapoints.add("android.permission.BLUETOOTH_CONNECT");
        }
        if (buildMaster.isAtLeastT()) {
            datapoints.add("android.permission.POST_NOTIFICATIONS");
        }
        this.permissions = datapoints;
    }

    @Override
    public final List getNames() {
        // Returns the stored mutable list itself, so changes a caller makes show up in later
        // calls.
        return this.permissions;
    }
}
