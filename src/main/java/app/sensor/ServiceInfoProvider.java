package app.sensor;

import android.app.Service;
import android.content.pm.ServiceInfo;

/**
 * Looks up the ServiceInfo for a given Service subclass.
 */
public interface ServiceInfoProvider {
    <T extends Service> ServiceInfo getServiceInfo(Class<T> serviceClass);
}
