package app.sensor;

/**
 * Stateless singleton. ProcessorChain sends it only to DataPersister, matching by type; its
 * presence in a state's processor configurations turns persisting on.
 */
public final class DataPersistenceConfiguration extends SensorSourceBase {
    public static final DataPersistenceConfiguration INSTANCE = new DataPersistenceConfiguration();
}
