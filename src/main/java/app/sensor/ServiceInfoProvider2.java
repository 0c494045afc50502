/*
 * Looks up the manifest ServiceInfo for a service class in the app's own package, using the
 * Context and PackageManager given at construction. Failures propagate from getServiceInfo as
 * unchecked throws rather than as declared exceptions.
 */
package app.sensor;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;

public final class ServiceInfoProvider2 implements ServiceInfoProvider {
    public final Context context;

    public final PackageManager packageManager;

    public ServiceInfoProvider2(Context context, PackageManager packageManager) {
        preconditions.Checks.requireParameter(packageManager, "packageManager");
        preconditions.Checks.requireParameter(context, "context");
        this.packageManager = packageManager;
        this.context = context;
    }

    @Override // app.sensor.ServiceInfoProvider
    public final ServiceInfo getServiceInfo(Class cls) {
        try {
            preconditions.Checks.requireParameter(cls, "clazz");
            PackageManager packageManager = this.packageManager;
            // The ComponentName pairs the context's package with the class name, and flag 0 asks
            // for no extra metadata. A service absent from the manifest makes getServiceInfo throw
            // NameNotFoundException, which the catch rethrows as it is, without wrapping.
            ComponentName componentName = new ComponentName(this.context, cls);
            ServiceInfo serviceInfo = packageManager.getServiceInfo(componentName, 0);
            preconditions.Checks.requireValue(serviceInfo, "packageManager.getServiceInfo(componentName, 0)");
            return serviceInfo;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions such as NameNotFoundException without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
