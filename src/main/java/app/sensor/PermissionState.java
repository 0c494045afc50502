/*
 * Immutable snapshot of four permission values stored as ints, serialized by Gson under the keys
 * given in the annotations. Equality compares all four fields, and the hash folds them in gps,
 * activity, phone, bluetooth order.
 */
package app.sensor;

import com.google.gson.annotations.SerializedName;
import support.IntHashUtil;
import text.StringUtils;

public final class PermissionState {
    /**
     * Gson uses the annotation key for JSON, so renaming the Java field does not change the
     * serialized form.
     */
    @SerializedName("activity_perm")
    private final int activityPermission;
    @SerializedName("bluetooth_perm")
    private final int bluetoothPermission;
    @SerializedName("gps_loc")
    private final int gpsPermission;
    @SerializedName("phone_call_perm")
    private final int phonePermission;

    /**
     * The parameters run gps, activity, phone, bluetooth, which is not the order the fields are
     * declared in, so positional callers must follow this constructor.
     */
    public PermissionState(int gpsPermission, int activityPermission, int phonePermission, int bluetoothPermission) {
        this.gpsPermission = gpsPermission;
        this.activityPermission = activityPermission;
        this.phonePermission = phonePermission;
        this.bluetoothPermission = bluetoothPermission;
    }

    public final int getActivityPermission() {
        return this.activityPermission;
    }

    public final int getBluetoothPermission() {
        return this.bluetoothPermission;
    }

    public final int getGpsPermission() {
        return this.gpsPermission;
    }

    public final int getPhonePermission() {
        return this.phonePermission;
    }

    @Override
    public final int hashCode() {
        // Starts from the gps hash times 31, mixes in activity and then phone with mixHash, and
        // finally adds the bluetooth hash. Changing this order changes the hash values but not
        // equality.
        return Integer.hashCode(this.bluetoothPermission) + IntHashUtil.mixHash(this.phonePermission, IntHashUtil.mixHash(this.activityPermission, Integer.hashCode(this.gpsPermission) * 31));
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("PermissionState(gpsPermission=");
        sb.append(this.gpsPermission);
        sb.append(", activityPermission=");
        sb.append(this.activityPermission);
        sb.append(", phonePermission=");
        sb.append(this.phonePermission);
        sb.append(", bluetoothPermission=");
        return StringUtils.appendIntClosing(sb, this.bluetoothPermission, ')');
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PermissionState)) {
            return false;
        }
        PermissionState permissionState = (PermissionState) obj;
        // A single differing permission value makes the two states unequal.
        if (this.gpsPermission != permissionState.gpsPermission || this.activityPermission != permissionState.activityPermission || this.phonePermission != permissionState.phonePermission || this.bluetoothPermission != permissionState.bluetoothPermission) {
            return false;
        }
        return true;
    }
}
