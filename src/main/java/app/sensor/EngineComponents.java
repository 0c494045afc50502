package app.sensor;

/**
 * Bundle of engine components. Kind 11 of ComponentFactory5 chooses which implementation to return
 * based on the playback mode.
 */
public interface EngineComponents {
    FlowQueries storage();

    FlowSource4 flowSource();

    FlowProvider3 flowProvider();

    SensorProvider sensorProvider();

    SensorSet sensorSet();

    EngineDataSource dataSource();

    FilterEngineSettingsSource recorder();

    ClockSource clock();

    SessionState sessionState();
}
