package app.sensor;

import android.content.pm.PackageManager;
import android.os.Build;

import support.CoreUtils;

/**
 * Reports the app's auto-revoke whitelisting as an int status.
 */
public final class AutoRevokeStatusProvider implements Counter {
    public final SdkVersionProvider applicationInfoProvider;
    public final PackageManager packageManager;

    public AutoRevokeStatusProvider(PackageManager packageManager, SdkVersionProvider applicationInfoProvider) {
        CoreUtils.checkNotNullParameter(packageManager, "packageManager");
        CoreUtils.checkNotNullParameter(applicationInfoProvider, "applicationInfoProvider");
        this.packageManager = packageManager;
        this.applicationInfoProvider = applicationInfoProvider;
    }

    // 1 or 0 for the whitelist state, -1 below SDK 30.
    @Override
    public final int count() {
        // isAutoRevokeWhitelisted exists only from API 30, so a lower target SDK or OS level returns -1
        // without calling it.
        if (this.applicationInfoProvider.getTargetSdkVersion() >= Build.VERSION_CODES.R && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return this.packageManager.isAutoRevokeWhitelisted() ? 1 : 0;
        }
        return -1;
    }
}
