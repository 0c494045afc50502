/*
 * Keeps a pair of exit geofences planted around the device's current position and publishes
 * whether they are planted through a state flow. collectOnce restores the persisted flag and then
 * consumes replant signals from events. Each signal runs the planter under an endless backoff
 * retry, which waits for location permission, follows configuration changes and plants the fences
 * around a fresh fix. start and stop both set the state to Planting and push a replant signal.
 * Planting and removal write the planted flag to shared preferences and update the state only as
 * each step completes, and the fences are removed when collection ends.
 */
package app.sensor

import android.app.PendingIntent
import android.content.Context
import android.content.SharedPreferences

import app.preferences.setWakeupGeofencePlanted
import app.storage.PreferenceLock

import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingClient
import com.google.android.gms.location.GeofencingRequest
import com.dratetec.mobilesdk.sensorengine.internal.GeofencePendingIntentFactory
import com.dratetec.mobilesdk.sensorengine.internal.GeofenceState

import java.util.concurrent.CancellationException

import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.retryWhen
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import sensorengine.SensorEngineSdkConfiguration

class GeofencePlanter(
    val context: Context,
    private val geofenceClient: GeofencingClient,
    private val locationManagerWrapper: LocationManagerWrapper,
    private val recordingManager: SensorSession,
    private val permissionWatcher: TagFileUploader,
    private val dispatcherProvider: FlowProvider,
    private val sharedPreferences: SharedPreferences,
    private val geofenceConfigurator: Mapper,
    private val sdkConfiguration: SensorEngineSdkConfiguration,
    private val buildMaster: DeviceInfo
) : Monitor, Lifecycle {
    /**
     * Replant signals. A replay of one means a signal sent by start, stop or the restore step
     * before collectOnce subscribes is still delivered to it.
     */
    private val events = MutableSharedFlow<Boolean>(replay = 1)
    /**
     * Null until restoreState runs, then Planting, Planted or NotPlanted as the steps below
     * complete.
     */
    private val state = MutableStateFlow<GeofenceState?>(
        null
    )
    private val stateFlow: Flow<GeofenceState?> = state.asStateFlow()
    /**
     * Built on first use by the factory with this planter and then reused. The same intent is
     * passed to both add and remove, so removal targets the fences added here.
     */
    private val pendingIntent: PendingIntent by lazy(GeofencePendingIntentFactory(this))

    override fun getFlow(): Flow<GeofenceState?> {
        return stateFlow
    }

    override fun start() {
        LogBroadcaster.logDebug(GeofencePlanter::class.java.simpleName , "Boot completed", mapOf(), null)
        LogBroadcaster.logDebug(GeofencePlanter::class.java.simpleName , "triggerReplant", mapOf(), null)
        // Observers of getFlow see Planting at once, before the collector has run the plant.
        state.value = GeofenceState.Planting
        events.tryEmit(true)
    }

    override fun stop() {
        LogBroadcaster.logDebug(GeofencePlanter::class.java.simpleName , "Geofence broken", mapOf(), null)
        LogBroadcaster.logDebug(GeofencePlanter::class.java.simpleName , "triggerReplant", mapOf(), null)
        state.value = GeofenceState.Planting
        events.tryEmit(true)
    }

    /**
     * Restores the status before collecting, so getFlow reflects the persisted flag before the
     * first attempt. collectLatest cancels an unfinished attempt when a newer force value arrives.
     * The geofence is removed however this ends (the engine was disabled).
     */
    override suspend fun collectOnce(): Nothing {
        withContext(dispatcherProvider.accelerometerFlow) {
            try {
                restoreState(this@GeofencePlanter)
                // A status restored as Planting (no geofence planted yet) plants, as a replant does.
                if (state.value == GeofenceState.Planting) events.tryEmit(true)
                events.collectLatest { force -> retryPlanting(force) }
            } finally {
                // NonCancellable lets the awaited removal run even though the surrounding
                // coroutine is being cancelled. runCatching keeps a failed removal from replacing
                // the exception that ended the collection.
                withContext(NonCancellable) { runCatching { unplantGeofence() } }
            }
        }
        // events is a shared flow and never completes, so only cancellation ends the collection.
        awaitCancellation()
    }

    /**
     * With force, this waits for permission and then replants for every non-null configuration
     * mapped from the recording state. collectLatest cancels a plant in progress when a newer
     * state arrives, and the call stays here as long as that flow keeps emitting. Without force,
     * it removes the fences. Any failure, including a failed cast to ConfiguredState, is logged
     * and rethrown so retryPlanting can back off and try again.
     */
    private suspend fun tryPlanter(force: Boolean) {
        try {
            if (force) {
                awaitPermission()
                coroutineScope {
                    recordingManager.flow.map { geofenceConfigurator.map(it as ConfiguredState) }.collectLatest { configuration ->
                        if (configuration == null)
                            return@collectLatest

                        // A new fix is fetched for every configuration, so the fences are centred
                        // where the device is at that moment.
                        plantGeofence(currentLocation(), configuration)
                    }
                }
            } else {
                unplantGeofence()
            }
        } catch (e: CancellationException) {
            LogBroadcaster.logDebug(GeofencePlanter::class.java.simpleName , "Cancelled running the geofence planter", mapOf(), null)
            throw e
        } catch (e: Throwable) {
            LogBroadcaster.logError(GeofencePlanter::class.java.simpleName , "Failed running the geofence planter", mapOf(), e)
            throw e
        }
    }

    /**
     * The flag is cleared before the removal is awaited. If removal fails, the flag stays false
     * while state keeps its earlier value.
     */
    private suspend fun unplantGeofence() {
        sharedPreferences.setWakeupGeofencePlanted(false)
        geofenceClient.removeGeofences(pendingIntent).await()
        state.value = GeofenceState.NotPlanted
        LogBroadcaster.logDebug(GeofencePlanter::class.java.simpleName , "Geofence removed", mapOf(), null)
    }

    private suspend fun awaitPermission() {
        try {
            // isAtLeastQ() is true from API 29, where background location is a permission of its own.
            val requiredPermissions = if (buildMaster.isAtLeastQ()) {
                listOf(
                    "android.permission.ACCESS_BACKGROUND_LOCATION",
                    "android.permission.ACCESS_FINE_LOCATION"
                )
            } else {
                listOf("android.permission.ACCESS_FINE_LOCATION")
            }
            // This call completes before the "got permission" log, so planting starts only after
            // it returns. Its errors propagate to the retry in retryPlanting.
            permissionWatcher.uploadFiles(requiredPermissions)
            LogBroadcaster.logDebug(GeofencePlanter::class.java.simpleName , "got permission", mapOf(), null)
        } catch (e: CancellationException) {
            LogBroadcaster.logDebug(GeofencePlanter::class.java.simpleName , "Geofence planter wait for permission cancelled", mapOf(), null)
            throw e
        } catch (e: Throwable) {
            LogBroadcaster.logError(GeofencePlanter::class.java.simpleName , "Failed waiting for permission", mapOf(), e)
            throw e
        }
    }

    /**
     * Both fences share the fix as their centre and differ only in radius, responsiveness and
     * request id.
     */
    private suspend fun plantGeofence(location: SensorReading2, config: GeofenceConfiguration) {
        // scale and threshold are the fix's latitude and longitude. Both fences never expire and
        // fire on exit.
        val geofenceRequest = Geofence.Builder()
            .setExpirationDuration(Geofence.NEVER_EXPIRE)
            .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_EXIT)
            .setCircularRegion(location.scale, location.threshold, config.circularRadiusMeters)
            .setNotificationResponsiveness(config.notificationResponseTimeMs)
            .setRequestId(config.requestId)
            .build()

        val geofenceRequest2 = Geofence.Builder()
            .setExpirationDuration(Geofence.NEVER_EXPIRE)
            .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_EXIT)
            .setCircularRegion(location.scale, location.threshold,
                config.backupCircularRadiusMeters
            )
            .setNotificationResponsiveness(config.backupNotificationResponseTimeMs)
            .setRequestId(config.backupRequestId)
            .build()

        val geofencingRequest = GeofencingRequest.Builder()
            .setInitialTrigger(2)
            .addGeofences(listOf(geofenceRequest, geofenceRequest2))
            .build()

        // The flag and the Planted state are set only after the client accepts both fences. If
        // this throws, neither changes and the retry plants again.
        geofenceClient.addGeofences(geofencingRequest, pendingIntent).await()

        sharedPreferences.setWakeupGeofencePlanted(true)
        state.value = GeofenceState.Planted
        LogBroadcaster.logDebug(GeofencePlanter::class.java.simpleName , "Geofence planted", mapOf(), null)
    }

    /** One fix from a default location request (all LocationConfiguration defaults). */
    private suspend fun currentLocation(): SensorReading2 =
        locationManagerWrapper.locationFlowWithRequest(LocationConfiguration(0.0, 0, 0.0, 0.0, 511)).first() as SensorReading2

    // Runs the planter, retrying failures after 1 s, doubling up to 1 h; cancellation is logged, not rethrown.
    private suspend fun retryPlanting(force: Boolean) {
        try {
            // retryWhen re-subscribes to this one-shot flow, which runs tryPlanter again from the
            // start, including the permission wait.
            flow { emit(tryPlanter(force)) }
                .retryWhen { cause, attempt ->
                    if (cause is CancellationException) return@retryWhen false
                    // For example, attempt 0 waits 1,000 ms, attempt 3 waits 8,000 ms and attempt
                    // 11 waits 2,048,000 ms. From attempt 12 on, 1000 shl 12 is 4,096,000, so the
                    // 3,600,000 ms cap applies. Capping the shift at 12 keeps larger attempt
                    // counts from shifting the value out of range.
                    delay(minOf(1000L shl minOf(attempt, 12L).toInt(), 3_600_000L))
                    true
                }
                .collect()
        } catch (e: CancellationException) {
            LogBroadcaster.logDebug(GeofencePlanter::class.java.simpleName , "Geofence planter retries cancelled", mapOf(), null)
        } catch (e: Throwable) {
            LogBroadcaster.logWarning(GeofencePlanter::class.java.simpleName , "Geofence planter gave up", mapOf(), e)
        }
    }

    companion object {
        // Restores the status persisted by the last plant or removal.
        fun restoreState(planter: GeofencePlanter) {
            val preferences = planter.sharedPreferences
            // The flag is read under the shared preference lock. A missing value reads as false,
            // which restores Planting, so collectOnce then starts a plant.
            val isPlanted = synchronized(PreferenceLock.LOCK) {
                preferences.getBoolean("wakeup_geofence_planted", false)
            }
            val status = if (isPlanted) GeofenceState.Planted else GeofenceState.Planting
            planter.state.value = status
            LogBroadcaster.logDebug(GeofencePlanter::class.java.simpleName, "restored", mapOf("status" to status.toString()), null)
        }
    }
}
