/*
 * Callback that receives a single int value.
 */
package app.sensor;

public interface IntListener {
    void onValue(int p0);
}
