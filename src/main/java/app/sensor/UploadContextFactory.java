/*
 * Builds an upload context from the version key-value source, the device model, the Android
 * release string and a Wi-Fi readiness flag encoded as 1 or 0.
 */
package app.sensor;

import android.os.Build;

import com.dratetec.mobilesdk.sensorengine.internal.uploader.model.UploadContext;

import checks.Checks;

public final class UploadContextFactory implements UploadContextProvider {
    public final KeyValueSource versionInfo;
    public final ReadinessCheck wifiInfo;

    public UploadContextFactory(KeyValueSource versionInfo, ReadinessCheck wifiInfo) {
        Checks.checkNotNullParameter(versionInfo, "versionInfo");
        Checks.checkNotNullParameter(wifiInfo, "wifiInfo");
        this.versionInfo = versionInfo;
        this.wifiInfo = wifiInfo;
    }

    @Override
    public final UploadContext getUploadContext() {
        KeyValueSource source = this.versionInfo;
        String value = source.getValue();
        String key = source.getKey();
        String model = Build.MODEL;
        String sdkInt = Build.VERSION.RELEASE;
        int wifiReadiness = this.wifiInfo.isReady() ? 1 : 0;
        // The arguments go in the order value, key, readiness, the model three times, then the
        // release string; since most are strings, a reordering would still compile but would
        // silently swap fields.
        return new UploadContext(value, key, wifiReadiness, model, model, model, sdkInt);
    }
}
