/*
 * Read-only accessors for a trip's ids, driving flag, transport identity and version.
 */
package app.sensor;

import engine.Identity;

public interface TripInfo {

    String getTripId();
    String getDriveId();
    boolean isDriving();
    Identity getTransport();
    String getVersion();

}
