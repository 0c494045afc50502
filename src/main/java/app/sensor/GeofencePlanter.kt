package app.sensor

import android.app.PendingIntent
import android.content.Context
import android.content.SharedPreferences

import app.config.SdkConfiguration
import app.preferences.setWakeupGeofencePlanted
import app.storage.PreferenceLock

import com.google.android.gms.location.GeofencingRequest
import com.google.android.gms.location.d_2
import com.dratetec.mobilesdk.sensorengine.internal.GeofencePendingIntentFactory
import com.dratetec.mobilesdk.sensorengine.internal.GeofenceState

import java.util.concurrent.CancellationException

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext

/**
 * Keeps a primary and a backup geofence around the current location and mirrors the last plant or
 * removal in a persisted flag, so a restart can restore the status.
 */
class GeofencePlanter(
    private val context: Context,
    private val geofenceClient: com.google.android.gms.internal.location.h_2,
    private val locationManagerWrapper: LocationManagerWrapper,
    private val recordingManager: SensorSession,
    private val permissionWatcher: TagFileUploader,
    private val dispatcherProvider: FlowProvider,
    private val sharedPreferences: SharedPreferences,
    private val geofenceConfigurator: Mapper,
    private val sdkConfiguration: SdkConfiguration,
    private val retryConfiguration: PollingInterval,
    private val buildMaster: DeviceInfo
) : Monitor, Lifecycle {
    /**
     * replay = 1 lets a collector that subscribes late still get the latest force value.
     */
    private val events = MutableSharedFlow<Boolean>(replay = 1)
    /**
     * Null until restoreState, start or stop assigns a status.
     */
    private val state = MutableStateFlow<GeofenceState?>(
        null
    )
    private val stateFlow: Flow<GeofenceState?> =
        kotlinx.coroutines.channels.j_2.u(state.asStateFlow())
    /**
     * Lazy, so removal passes the same PendingIntent instance that planting registered.
     */
    private val pendingIntent: PendingIntent by lazy(GeofencePendingIntentFactory(this))

    override fun getFlow(): Flow<GeofenceState?> {
        return stateFlow
    }

    override fun start() {
        LogBroadcaster.logDebug(GeofencePlanter::class.java.simpleName , "Boot completed", mapOf(), null)
        LogBroadcaster.logDebug(GeofencePlanter::class.java.simpleName , "triggerReplant", mapOf(), null)
        state.value = GeofenceState.Planting
    }

    override fun stop() {
        LogBroadcaster.logDebug(GeofencePlanter::class.java.simpleName , "Geofence broken", mapOf(), null)
        LogBroadcaster.logDebug(GeofencePlanter::class.java.simpleName , "triggerReplant", mapOf(), null)
        state.value = GeofenceState.Planting
    }

    /**
     * Restores the status before collecting, so getFlow reflects the persisted flag before the
     * first attempt. collectLatest cancels an unfinished attempt when a newer force value arrives.
     */
    override suspend fun collectOnce() {
        withContext(dispatcherProvider.accelerometerFlow) {
            restoreState(this@GeofencePlanter)
            events.collectLatest { force -> retryPlanting(force) }
        }
    }

    /**
     * With force, replants on every configuration; without it, removes. Failures are rethrown so
     * the retry policy in retryPlanting sees them.
     */
    private suspend fun tryPlanter(force: Boolean) {
        try {
            if (force) {
                awaitPermission()
                coroutineScope {
                    // A newer configuration cancels an unfinished plant for the previous one.
                    geofenceConfigurator.configurations.collectLatest { configuration ->
                        if (configuration == null)
                            // A null configuration plants nothing and leaves any registered
                            // geofences in place.
                            return@collectLatest

                        plantGeofence(locationManagerWrapper.currentLocation(), configuration)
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

    private suspend fun unplantGeofence() {
        // The flag is cleared before removal is awaited, so a restart from here restores Planting.
        sharedPreferences.setWakeupGeofencePlanted(false)
        geofenceClient.removeGeofences(pendingIntent).await()
        state.value = GeofenceState.NotPlanted
        LogBroadcaster.logDebug(GeofencePlanter::class.java.simpleName , "Geofence removed", mapOf(), null)
    }

    /**
     * Suspends until every listed permission is granted. Background location is required in
     * addition to fine location only when requiresBackgroundLocation is true.
     */
    private suspend fun awaitPermission() {
        try {
            val requiredPermissions = if (buildMaster.requiresBackgroundLocation()) {
                listOf(
                    "android.permission.ACCESS_BACKGROUND_LOCATION",
                    "android.permission.ACCESS_FINE_LOCATION"
                )
            } else {
                listOf("android.permission.ACCESS_FINE_LOCATION")
            }
            permissionWatcher.awaitPermissions(requiredPermissions)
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
     * Both geofences share the current location as their centre and differ only in radius,
     * response time and request id.
     */
    private suspend fun plantGeofence(location: GeoLocation, config: GeofenceConfiguration) {
        val geofenceRequest = d_2().apply {
            c(-1L)
            b = 2
            b(location.latitude, location.longitude, config.circularRadiusMeters)
            h = config.notificationResponseTimeMs
            d(config.requestId)
        }.a()

        val geofenceRequest2 = d_2().apply {
            c(-1L)
            b = 2
            b(location.latitude, location.longitude,
                config.backupCircularRadiusMeters
            )
            h = config.backupNotificationResponseTimeMs
            d(config.backupRequestId)
        }.a()

        // One request carries both geofences, so they are added together or not at all.
        val geofencingRequest = GeofencingRequest.Builder()
            .setInitialTrigger(2)
            .addGeofences(listOf(geofenceRequest, geofenceRequest2))
            .build()

        geofenceClient.addGeofences(geofencingRequest, pendingIntent).await()

        // Reached only after addGeofences succeeds. A failure throws first, leaving the flag and
        // the state untouched.
        sharedPreferences.setWakeupGeofencePlanted(true)
        state.value = GeofenceState.Planted
        LogBroadcaster.logDebug(GeofencePlanter::class.java.simpleName , "Geofence planted", mapOf(), null)
    }

    // Runs the planter under the configured retry policy; cancellation and exhausted retries are logged, not rethrown.
    private suspend fun retryPlanting(force: Boolean) {
        try {
            kotlinx.coroutines.flow.t_2(
                flow { emit(tryPlanter(force)) },
                retryConfiguration.retryPolicy
            ).collect()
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
            // Read under PreferenceLock.LOCK so it does not interleave with writers holding the
            // same lock.
            val isPlanted = synchronized(PreferenceLock.LOCK) {
                preferences.getBoolean("wakeup_geofence_planted", false)
            }
            // A missing flag reads false, so a first run restores Planting, not NotPlanted.
            val status = if (isPlanted) GeofenceState.Planted else GeofenceState.Planting
            planter.state.value = status
            LogBroadcaster.logDebug(GeofencePlanter::class.java.simpleName, "restored", mapOf("status" to status.toString()), null)
        }
    }
}
