/*
 * Works out which foreground service type flags a Service may use. It reads the types declared for
 * the service's class through the manifest provider and keeps only those whose permissions the
 * checker reports as granted. getServiceId builds the location flag and the special-use flag
 * separately and ORs them into one bitmask, which is 0 when neither applies.
 */
package app.sensor;

import android.app.Service;
import android.content.pm.ServiceInfo;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import common.Checks;
import utilities.IntHashUtil;

public final class ForegroundServiceTypeResolver implements ServiceIdProvider {
  public final PermissionChecker2 permissionChecker;
  public final DeviceInfo buildMaster;
  public final ServiceInfoProvider manifestInfo;

  public ForegroundServiceTypeResolver(PermissionChecker2 permissionChecker2, DeviceInfo deviceInfo, ServiceInfoProvider serviceInfoProvider) {
    Checks.checkNotNullParameter(permissionChecker2, "permissionChecker");
    Checks.checkNotNullParameter(deviceInfo, "buildMaster");
    Checks.checkNotNullParameter(serviceInfoProvider, "manifestInfo");
    this.permissionChecker = permissionChecker2;
    this.buildMaster = deviceInfo;
    this.manifestInfo = serviceInfoProvider;
  }

  @Override
  public final int getServiceId(Service service) {
    Checks.checkNotNullParameter(service, "service");
    Class serviceClass = service.getClass();
    ServiceInfo serviceInfo = this.manifestInfo.getServiceInfo(serviceClass);
    // Stays 0 unless the declared types include location and at least one location permission is
    // granted.
    int locationType = 0;
    if (Checks.hasForegroundServiceType(serviceInfo, ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION)) {
      List permissions = IntHashUtil.listOf(new String[]{"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"});
      if (!(permissions instanceof Collection) || !permissions.isEmpty()) {
        Iterator iterator = permissions.iterator();
        while (iterator.hasNext()) {
          // Either location permission is enough for the location type
          if (this.permissionChecker.isGranted((String) iterator.next())) {
            locationType = ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION;
            break;
          }
        }
      }
    }

    // Stays 0 unless the version check, the declared type and the special-use permission all pass.
    int specialUseType = 0;
    // Special use also requires isAtLeastU() to report true.
    if (this.buildMaster.isAtLeastU() && Checks.hasForegroundServiceType(serviceInfo, ServiceInfo.FOREGROUND_SERVICE_TYPE_SPECIAL_USE) && this.permissionChecker.isGranted("android.permission.FOREGROUND_SERVICE_SPECIAL_USE")) {
      specialUseType = ServiceInfo.FOREGROUND_SERVICE_TYPE_SPECIAL_USE;
    }

    // Example: location declared with only fine location granted, and special use not available,
    // gives FOREGROUND_SERVICE_TYPE_LOCATION | 0, which is the location flag alone.
    return locationType | specialUseType;
  }
}
