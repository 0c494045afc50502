package app.sensor;

/**
 * Device and build properties; getBuildId is one of the reported values.
 */
public interface DeviceInfo {
    String getBrand();

    String getIncrementalVersion();

    String getManufacturer();

    String getModel();

    String getBuildId();

    int getSdkVersion();

    String getRadioVersion();

    boolean isAtLeastU();

    boolean isAtLeastT();

    String getReleaseVersion();

    boolean isRooted();

    boolean isAtLeastQ();

    String getCodename();

    String getProduct();

    boolean isAtLeastP();

    boolean isAtLeastS();

    /** Build.DEVICE, the industrial design name. */
    default String getDevice() {
        return android.os.Build.DEVICE;
    }

    /** Build.HARDWARE, the kernel's hardware name. */
    default String getHardware() {
        return android.os.Build.HARDWARE;
    }

    /** Build.FINGERPRINT, the build's unique description. */
    default String getFingerprint() {
        return android.os.Build.FINGERPRINT;
    }
}
