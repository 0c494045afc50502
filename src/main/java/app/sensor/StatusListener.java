/*
 * Callback that receives integer status codes through onCode.
 */
package app.sensor;

public interface StatusListener {
    void onCode(int code);
}
