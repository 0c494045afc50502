/*
 * Supplies an Android Handler through getHandler.
 */
package app.sensor;

import android.os.Handler;

public interface HandlerProvider {
    Handler getHandler();
}
