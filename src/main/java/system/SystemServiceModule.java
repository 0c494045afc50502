package system;

import app.sensor.RecordedPhoneDataFactory;
import app.sensor.RecordedPhoneDataStore;

/**
 * The system-service module (its name tags the logs of the system-service lookups in
 * ServiceProviderFactory) and its static provider of the recorded phone data store.
 */
public final class SystemServiceModule {
    public static final provider.ComponentProvider<RecordedPhoneDataStore> recordedPhoneDataStoreProvider = RecordedPhoneDataFactory::new;

    private SystemServiceModule() {
    }
}
