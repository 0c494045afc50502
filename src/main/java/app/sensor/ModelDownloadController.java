/*
 * Controls model download work. reset cancels the WorkManager jobs under a fixed tag and logs a
 * warning. process runs a ModelDownloadTriggerCollector over this instance inside ScopeRunner; the
 * instance exposes the trigger store and the WorkManager as public fields.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.ModelDownloadTriggerCollector;

import java.util.Map;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import lang.Checks;
import scopes.ScopeRunner;

public final class ModelDownloadController implements DataSource2 {
    public final SettingsStore modelDownloadTriggers;
    public final androidx.work.WorkManager workManager;

    public ModelDownloadController(SettingsStore settingsStore, androidx.work.WorkManager workManager) {
        Checks.checkNotNull(settingsStore, "modelDownloadTriggers");
        Checks.checkNotNull(workManager, "workManager");
        this.modelDownloadTriggers = settingsStore;
        this.workManager = workManager;
    }

    @Override
    public final void reset() {
        androidx.work.WorkManager workManagerImpl = this.workManager;
        // getClass() serves as an explicit null check on the work manager before it is used.
        workManagerImpl.getClass();
        workManagerImpl.cancelAllWorkByTag("com.dratetec.mobilesdk.sensorengine.internal.modeldownload.Request");
        Map map = kotlin.collections.MapsKt.emptyMap();
        Telemetry.INSTANCE.logWarning(ModelDownloadController.class.getSimpleName(), "Cancelled model downloads", map, (Throwable) null);
    }

    @Override
    public final Object process(Continuation continuation) {
        Object result = ScopeRunner.runScoped(new ModelDownloadTriggerCollector(this), continuation);
        // Follows the coroutine convention: COROUTINE_SUSPENDED is passed back so the caller
        // suspends; otherwise completion is reported with Unit.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
