package app.sensor;

/**
 * Supplies SDK levels; the target SDK gates the auto-revoke check.
 */
public interface SdkVersionProvider {
    int getTargetSdkVersion();

    int getMinSdkVersion();

    int getCompileSdkVersion();
}
