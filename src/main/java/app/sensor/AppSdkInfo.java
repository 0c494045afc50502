package app.sensor;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;


/**
 * Provides information about the app's SDK versions
 * based on the application info retrieved from the package manager.
 */
public final class AppSdkInfo implements SdkVersionProvider {
    public final Context context;
    public final PackageManager packageManager;
    public final DeviceInfo buildInfo;
    /**
     * Lazily loaded application info for the current app.
     */
    public final kotlin.Lazy appInfo;

    public AppSdkInfo(
        Context context,
        PackageManager packageManager,
        DeviceInfo buildInfo
    ) {
        this.context = context;
        this.packageManager = packageManager;
        this.buildInfo = buildInfo;

        // Application info is loaded once, on the first getter call, and reused afterwards.
        appInfo = kotlin.LazyKt.lazy(new com.dratetec.mobilesdk.sensorengine.internal.AppInfoLoader(this));
    }

    @Override
    public final int getTargetSdkVersion() {
        return ((ApplicationInfo) appInfo.getValue()).targetSdkVersion;
    }

    @Override
    public final int getMinSdkVersion() {
        return ((ApplicationInfo) appInfo.getValue()).minSdkVersion;
    }

    @Override
    public final int getCompileSdkVersion() {
        // Returns -1 below API 31, where the application info has no compileSdkVersion.
        int sdkVersion = -1;
        if (buildInfo.isAtLeastS()) {
            sdkVersion = ((ApplicationInfo) appInfo.getValue()).compileSdkVersion;
        }
        return sdkVersion;
    }
}
