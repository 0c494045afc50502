/*
 * Groups nine engine parts behind accessors; ComponentFactory5 kind 11 returns one, chosen by
 * playback mode.
 */
package app.sensor;

public interface EngineComponents {
    FlowQueries storage();

    FlowProvider3 flowSource();

    FlowSource5 uploader();

    FlowFactory sensorProvider();

    FlowSource4 sensorSet();

    GeofenceSource2 dataSource();

    WindowedFlowProvider recorder();

    FlowSource3 clock();

    LocationManagerWrapper sessionState();
}
