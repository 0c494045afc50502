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
}
