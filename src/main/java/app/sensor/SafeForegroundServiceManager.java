/*
 * Puts a safety check in front of foreground-service starts before handing off to another
 * ForegroundServiceController2. When isAtLeastS holds, a start is safe only if the app importance
 * is FOREGROUND or FOREGROUND_SERVICE or the power checker reads 1; otherwise it is always safe. A
 * safe or immediate request goes to the wrapped manager. Any other request instead starts the
 * activity transition listener and stops the geofence control. Each method logs a debug telemetry
 * event.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.AppImportance;

import java.util.Map;

import kotlin.Pair;
import lang.Checks;
import support.IntHashUtil;

public final class SafeForegroundServiceManager implements ForegroundServiceController2 {
    public final DeviceInfo buildMaster;
    public final SourceProvider appImportanceInfo;
    public final CodeProvider powerChecker;
    public final LifecycleListener instantActivityTransition;
    public final StartStopControl instantGeofence;
    public final ForegroundServiceController2 unsafeServiceManager;

    public SafeForegroundServiceManager(DeviceInfo deviceRequirements, SourceProvider appImportanceInfo, CodeProvider powerManagerWrapper, LifecycleListener activityTransitionService, StartStopControl geofenceService, ForegroundServiceController2 unsafeServiceManager) {
        Checks.checkNotNull(deviceRequirements, "buildMaster");
        Checks.checkNotNull(appImportanceInfo, "appImportanceInfo");
        Checks.checkNotNull(powerManagerWrapper, "powerChecker");
        Checks.checkNotNull(activityTransitionService, "instantActivityTransition");
        Checks.checkNotNull(geofenceService, "instantGeofence");
        Checks.checkNotNull(unsafeServiceManager, "unsafeServiceManager");
        this.buildMaster = deviceRequirements;
        this.appImportanceInfo = appImportanceInfo;
        this.powerChecker = powerManagerWrapper;
        this.instantActivityTransition = activityTransitionService;
        this.instantGeofence = geofenceService;
        this.unsafeServiceManager = unsafeServiceManager;
    }

    @Override
    public final void setForeground(boolean immediate) {
        AppImportance importance;
        // Defaults to true, so when isAtLeastS is false the importance check is skipped entirely.
        boolean safeToStart = true;
        if (this.buildMaster.isAtLeastS()) {
            importance = this.appImportanceInfo.provideSource();
            // Fails fast if the importance provider returns null.
            Checks.checkNotNull(importance, "<this>");
            // Example: an importance of FOREGROUND_SERVICE gives true whatever the power reading
            // is; any other importance needs read() to return 1.
            safeToStart = IntHashUtil.listOf(new AppImportance[]{AppImportance.FOREGROUND, AppImportance.FOREGROUND_SERVICE}).contains(importance) || this.powerChecker.read() == 1;
        }
        Map g1 = kotlin.collections.MapsKt.mapOf(new Pair("immediate", String.valueOf(immediate)), new Pair("safeToStart", String.valueOf(safeToStart)));
        Telemetry.INSTANCE.logDebug(SafeForegroundServiceManager.class.getSimpleName(), "Safe start foreground", g1, (Throwable) null);
        if (immediate || safeToStart) {
            // The wrapped manager is always called with false, so immediate only bypasses the
            // safety check.
            this.unsafeServiceManager.setForeground(false);
            return;
        }
        // When starting is unsafe, the listener starts and the geofence control stops; stop()
        // later reverses both.
        this.instantActivityTransition.onStart();
        this.instantGeofence.stop();
    }

    @Override
    public final void start() {
        Map g1 = kotlin.collections.MapsKt.emptyMap();
        Telemetry.INSTANCE.logDebug(SafeForegroundServiceManager.class.getSimpleName(), "Safe stop foreground", g1, (Throwable) null);
        // Calls the wrapped start and then this class's own stop. The wrapped manager therefore
        // sees start followed by stop, and the listener and geofence are reset as well.
        this.unsafeServiceManager.start();
        stop();
    }

    @Override
    public final void stop() {
        Map g1 = kotlin.collections.MapsKt.emptyMap();
        Telemetry.INSTANCE.logDebug(SafeForegroundServiceManager.class.getSimpleName(), "Safe cancel pending foreground start", g1, (Throwable) null);
        // Undoes what an unsafe setForeground left: the listener is stopped and the geofence
        // control is started.
        this.unsafeServiceManager.stop();
        this.instantActivityTransition.onStop();
        this.instantGeofence.start();
    }
}
