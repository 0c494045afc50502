package sdk;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The versions of the engine's parts (the sensor-flow library, the crash model ...), by name, as
 * they become known; a later version of a part replaces the earlier one.
 */
public final class SdkVersions {
    private final Map<String, String> versions = new LinkedHashMap<>();

    public synchronized void put(String name, String version) {
        versions.put(name, version);
    }

    public void record(String name, String version) {
        put(name, version);
    }

    public synchronized Map<String, String> getVersions() {
        return new LinkedHashMap<>(versions);
    }
}
