/*
 * Callback that receives a map of named parameters once they are ready.
 */
package app.sensor;

import java.util.Map;

public interface ParamsCallback {
    void onParamsReady(Map<String, ?> paramsMap);
}
