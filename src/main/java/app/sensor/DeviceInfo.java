package app.sensor;

/**
 * Device and build properties; getPlatform is one of the reported values.
 */
public interface DeviceInfo {
    String getBrand();

    String getDeviceModel();

    String getManufacturer();

    String getOsVersion();

    String getPlatform();

    int getSdkVersion();

    String getCarrier();

    boolean isLowMemory();

    boolean isPowerSaver();

    String getTimezone();

    boolean isRooted();

    boolean isEmulator();

    String getLocale();

    String getSerial();

    boolean isDebug();

    boolean isTablet();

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
