/*
 * Reports which permission changed since the last recorded snapshot. The snapshot is kept as Gson
 * JSON in SharedPreferences under last_permission_state. It is compared, in order, with the
 * current GPS state and the activity-recognition, phone-state and Bluetooth-connect permissions,
 * and the first difference decides the result. Any result other than NOTHING_CHANGED rewrites the
 * snapshot with current values, so the next call compares against those values. Reads and writes
 * of the preference both synchronize on the PermissionLock instance.
 */
package app.sensor;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.dratetec.mobilesdk.sensorengine.internal.GpsState;
import com.dratetec.mobilesdk.sensorengine.internal.PermissionChangeResult;

import checks.Checks;
import kotlin.NoWhenBranchMatchedException;
import prefs.PermissionLock;

public final class PermissionStateTracker implements ConfigProvider {
   public final SharedPreferences sharedPreferences;
   public final PermissionChecker2 permissionChecker;
   public final GpsStateProvider gpsStateProvider;
   public final Gson gson;
   public final DeviceInfo buildMaster;

   public PermissionStateTracker(SharedPreferences sharedPreferences, PermissionChecker2 permissionChecker, GpsStateProvider gpsStateProvider, Gson gson, DeviceInfo buildMaster) {
      Checks.checkParameterNotNull(sharedPreferences, "sharedPreferences");
      Checks.checkParameterNotNull(permissionChecker, "permissionChecker");
      Checks.checkParameterNotNull(gpsStateProvider, "gpsStateProvider");
      Checks.checkParameterNotNull(gson, "gson");
      Checks.checkParameterNotNull(buildMaster, "buildMaster");
      this.sharedPreferences = sharedPreferences;
      this.permissionChecker = permissionChecker;
      this.gpsStateProvider = gpsStateProvider;
      this.gson = gson;
      this.buildMaster = buildMaster;
   }

   @Override
   public PermissionChangeResult getConfig() {
      SharedPreferences preferences = this.sharedPreferences;
      Checks.checkParameterNotNull(preferences, "<this>");
      String lastPermissionJson = "";
      PermissionLock lock = PermissionLock.INSTANCE;
      synchronized (lock) {
         // A missing key yields the empty default, which leads to FIRST_TIME below.
         String stored = preferences.getString("last_permission_state", "");
         if (stored != null) {
            lastPermissionJson = stored;
         }
      }

      PermissionChangeResult result;
      // An empty snapshot skips parsing entirely and counts as the first run.
      if (lastPermissionJson.length() == 0) {
         result = PermissionChangeResult.FIRST_TIME;
      } else {
         // If the stored JSON parses to null, the null check below fails; it does not count as a
         // change.
         PermissionState lastPermissionState = (PermissionState)this.gson.fromJson(lastPermissionJson, PermissionState.class);
         Checks.checkValueNotNull(lastPermissionState, "lastPermissionState");
         int lastGpsPermission = lastPermissionState.getGpsPermission();
         GpsState gpsState = this.gpsStateProvider.getGpsState();
         Checks.checkParameterNotNull(gpsState, "<this>");
         int ordinal = gpsState.ordinal();
         // each GpsState ordinal is stored as the same permission code
         int currentGpsPermission;
         // Ordinals above 3 throw NoWhenBranchMatchedException, so a new GpsState constant needs a
         // case here and in the matching mapping below.
         if (ordinal != 0) {
            if (ordinal != 1) {
               if (ordinal != 2) {
                  if (ordinal != 3) {
                     throw new NoWhenBranchMatchedException();
                  }
                  currentGpsPermission = 3;
               } else {
                  currentGpsPermission = 2;
               }
            } else {
               currentGpsPermission = 1;
            }
         } else {
            currentGpsPermission = 0;
         }

         // Permission flags are stored as 1 for granted and 0 for not granted. The activity check
         // uses the platform permission on Q and later and the Play services permission on earlier
         // versions.
         if (lastGpsPermission != currentGpsPermission) {
            result = PermissionChangeResult.LOCATION_PERMISSION_CHANGED;
         } else if (lastPermissionState.getActivityPermission() != (this.permissionChecker.isGranted(this.buildMaster.isAtLeastQ() ? "android.permission.ACTIVITY_RECOGNITION"
               : "com.google.android.gms.permission.ACTIVITY_RECOGNITION") ? 1 : 0)) {
            result = PermissionChangeResult.ACTIVITY_PERMISSION_CHANGED;
         } else if (lastPermissionState.getPhonePermission() != (this.permissionChecker.isGranted("android.permission.READ_PHONE_STATE") ? 1 : 0)) {
            result = PermissionChangeResult.PHONE_PERMISSION_CHANGED;
         } else if (lastPermissionState.getBluetoothPermission() != (this.buildMaster.isAtLeastS() ? this.permissionChecker.isGranted("android.permission.BLUETOOTH_CONNECT") ? 1 : 0 : -1)) {
            result = PermissionChangeResult.BLUETOOTH_PERMISSION_CHANGED;
         } else {
            result = PermissionChangeResult.NOTHING_CHANGED;
         }
      }

      // Every value is read again here, so the saved snapshot reflects the state at write time
      // rather than the values compared above.
      if (result != PermissionChangeResult.NOTHING_CHANGED) {
         SharedPreferences targetPreferences = this.sharedPreferences;
         GpsState gpsState = this.gpsStateProvider.getGpsState();
         Checks.checkParameterNotNull(gpsState, "<this>");
         int ordinal = gpsState.ordinal();
         // Starting at 0 covers ordinal 0 without its own branch.
         int gpsPermission = 0;
         if (ordinal != 0) {
            if (ordinal != 1) {
               if (ordinal != 2) {
                  if (ordinal != 3) {
                     throw new NoWhenBranchMatchedException();
                  }
                  gpsPermission = 3;
               } else {
                  gpsPermission = 2;
               }
            } else {
               gpsPermission = 1;
            }
         }
         int activityPermission = this.permissionChecker.isGranted(this.buildMaster.isAtLeastQ() ? "android.permission.ACTIVITY_RECOGNITION"
               : "com.google.android.gms.permission.ACTIVITY_RECOGNITION") ? 1 : 0;
         int phonePermission = this.permissionChecker.isGranted("android.permission.READ_PHONE_STATE") ? 1 : 0;
         int bluetoothPermission = this.buildMaster.isAtLeastS() ? this.permissionChecker.isGranted("android.permission.BLUETOOTH_CONNECT") ? 1 : 0 : -1;
         PermissionState currentState = new PermissionState(gpsPermission, activityPermission, phonePermission, bluetoothPermission);
         Gson gson = this.gson;
         Checks.checkParameterNotNull(gson, "gson");
         String json = gson.toJson(currentState);
         Checks.checkValueNotNull(json, "gson.toJson(this)");
         Checks.checkParameterNotNull(targetPreferences, "<this>");
         synchronized (lock) {
            // apply() updates the in-memory preferences at once and writes to disk asynchronously.
            targetPreferences.edit().putString("last_permission_state", json).apply();
         }
      }
      return result;
   }
}
