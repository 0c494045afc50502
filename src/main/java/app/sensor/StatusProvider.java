/*
 * Reports an int state; the constants name -1 unknown, 0 idle and 1 active, alongside
 * TupleDefaults.INSTANCE.
 */
package app.sensor;

public interface StatusProvider {
    int STATE_UNKNOWN = -1;
    int STATE_ACTIVE = 1;
    int STATE_IDLE = 0;

    TupleDefaults defaultValue = TupleDefaults.INSTANCE;

    int getState();
}
