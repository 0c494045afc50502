package com.talvario.sdk.types;

/**
 * The SDK's service configuration: the app server endpoint ("https://host" or
 * "http://host:port"), the API key, the device id and the app and SDK versions sent in the
 * X-Cmt headers.
 */
public class Configuration {
    public static final String SDK_VERSION = "5.8.2";

    private final String endpoint;
    private final String apiKey;
    private final String deviceID;
    private final String appVersion;

    public Configuration(String endpoint, String apiKey, String deviceID, String appVersion) {
        this.endpoint = endpoint;
        this.apiKey = apiKey;
        this.deviceID = deviceID;
        this.appVersion = appVersion;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public String getApiKey() {
        return apiKey;
    }

    public String getDeviceID() {
        return deviceID;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getSdkVersion() {
        return SDK_VERSION;
    }
}
