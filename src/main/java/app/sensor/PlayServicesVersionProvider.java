/*
 * Looks up the installed Google Play services package and returns its version code, or null when
 * the package is absent.
 */
package app.sensor;

import android.content.pm.PackageManager;

import java.util.Map;

import runtime.Checks;

public final class PlayServicesVersionProvider implements VersionInfo {
    public final PackageManager packageManager;

    public PlayServicesVersionProvider(PackageManager packageManager) {
        Checks.checkParameterNotNull(packageManager, "packageManager");
        this.packageManager = packageManager;
    }

    @Override
    public Integer getVersion() {
        try {
            // Flag 0 asks for no extra package details; the int version code is boxed into an
            // Integer.
            return packageManager.getPackageInfo("com.google.android.gms", 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // A missing package is logged at info level with the exception and reported as null,
            // not rethrown.
            Map properties = kotlin.collections.MapsKt.emptyMap();
            Telemetry.INSTANCE.logInfo(PlayServicesVersionProvider.class.getSimpleName(), "Play services missing from device.", properties, e);
            return null;
        }
    }
}
