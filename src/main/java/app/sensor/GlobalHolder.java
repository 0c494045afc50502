/*
 * A process-wide static slot for a SharedComponent, null until something assigns it.
 */
package app.sensor;

public abstract class GlobalHolder {
    public static SharedComponent sharedInstance;

    public static SharedComponent getSharedInstance() {
        return sharedInstance;
    }
}
