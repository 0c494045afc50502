/*
 * Stores a model download request and an integer state, and makes each observable as a flow.
 */
package app.sensor;

public interface SettingsStore {
   kotlinx.coroutines.flow.Flow observeConfig();

   kotlinx.coroutines.flow.Flow observeState();

   void setConfig(ModelDownloadRequest request);

   void setState(int state);
}
