package app.sensor;

/**
 * Supplies SDK levels and uid; the target SDK gates the auto-revoke check.
 */
public interface SdkVersionProvider {
    int getTargetSdkVersion();

    int getMinSdkVersion();

    int getUid();
}
