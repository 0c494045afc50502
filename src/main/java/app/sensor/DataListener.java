/*
 * Callback contract that receives collected BaseData items, one per onData call.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData;

public interface DataListener {
    void onData(BaseData baseData);
}
