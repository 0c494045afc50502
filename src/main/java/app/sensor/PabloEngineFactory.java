/*
 * Creates Recorder instances that pair a Pablo algorithm with its Config. The static block loads
 * the native library and installs the log level and logger once per class load. createRecorder
 * prepares the working directory and models from the app assets, records the crash model name in
 * the SDK versions, applies the given PabloConfig and wraps config and algorithm in a PabloHolder.
 */
package app.sensor;

import android.content.Context;

import com.dratetec.recording.pablo.Config;
import com.dratetec.recording.pablo.Pablo;
import com.dratetec.recording.pablo.PabloDelegate;

import java.util.Map;

public final class PabloEngineFactory implements RecorderFactory2 {
    public static final tags.TagHolder logger = new tags.TagHolder(15);

    public final Context context;
    public final sdk.SdkVersions sdkVersions;

    static {
        // Catching Throwable, UnsatisfiedLinkError included, keeps a failed native load from
        // leaving the class uninitialized; the error is only logged.
        try {
            System.loadLibrary("pablo");
            Pablo.setLogLevel(2);
            Pablo.setLogger(new PabloLoggerAdapter());
        } catch (Throwable error) {
            Map attributes = kotlin.collections.MapsKt.emptyMap();
            LogBroadcaster logBroadcaster = LogBroadcaster.INSTANCE;
            logBroadcaster.logError(
                logger.getClass().getSimpleName(),
                "Error initializing SEML",
                attributes,
                error
            );
        }
    }

    public PabloEngineFactory(Context context, sdk.SdkVersions sdkVersions) {
        this.context = context;
        this.sdkVersions = sdkVersions;
    }

    @Override
    public final Recorder createRecorder(PabloConfig pabloConfig, PabloDelegate pabloDelegate) {
        Context activityContext = this.context;
        Config pabloCoreConfig = new Config();
        try {
            pabloCoreConfig.initWorkingDirectory(activityContext);
            pabloCoreConfig.initModelsFromApplicationAssets(activityContext);
            pabloCoreConfig.cleanupWorkingDirectory();
            sdkVersions.put("crash_model", pabloCoreConfig.getCrashModelName());
        } catch (Exception error) {
            Map emptyMap = kotlin.collections.MapsKt.emptyMap();
            LogBroadcaster logBroadcaster = LogBroadcaster.INSTANCE;
            logBroadcaster.logError(
                logger.getClass().getSimpleName(),
                "Error loading models from application assets",
                emptyMap,
                error
            );
            try {
                pabloCoreConfig.cleanupWorkingDirectory();
            } catch (Exception cleanupError) {
                logBroadcaster.logError(
                    logger.getClass().getSimpleName(),
                    "Error cleaning up working directory",
                    emptyMap,
                    cleanupError
                );
            }
        }
        // Runs after the asset step whether or not that step failed.
        PabloConfigApplier.applyTo(pabloCoreConfig, pabloConfig);
        Pablo algorithm = new Pablo(pabloCoreConfig, pabloDelegate);
        return new PabloHolder(pabloCoreConfig, algorithm);
    }
}
