package app.sensor;

import sdk.Transport;

/**
 * Read-only view of a trip's ids, driving flag, transport and version.
 */
public interface TripInfo {

    String getTripId();
    String getDriveId();
    boolean isDriving();
    Transport getTransport();
    String getVersion();

}
