package app.sensor;

/**
 * A config and an int state, each settable and observable as a flow.
 */
public interface SettingsStore {
   kotlinx.coroutines.flow.h_2 observeConfig();

   kotlinx.coroutines.flow.h_2 observeState();

   void setConfig(ModelDownloadRequest request);

   void setState(int state);
}
