/*
 * Maps an Android Service instance to an integer identifier.
 */
package app.sensor;

import android.app.Service;

public interface ServiceIdProvider {
    int getServiceId(Service service);
}
