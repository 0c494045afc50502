/*
 * Acts as one Dagger Factory class for thirty bindings, chosen by the index given at construction.
 * Each binding reads one dependency from the wrapped provider. Most bindings return that value
 * after a cast or wrap it in a newly built object. Others look up Android system services, create
 * a Retrofit API, fetch WorkManager or build a coroutine scope. Every get() re-reads the provider
 * and, in the constructing cases, returns a new instance.
 */
package app.sensor

import android.app.usage.UsageStatsManager
import android.content.ContentResolver
import android.content.Context
import android.hardware.SensorManager
import android.net.wifi.WifiManager
import android.view.WindowManager
import androidx.work.WorkManager
import com.google.gson.Gson
import dagger.internal.DoubleCheck
import dagger.internal.Factory
import javax.inject.Provider
import retrofit2.Retrofit

class ServiceFactory4(private val provider: Provider<*>, private val index: Int) : Factory<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun get(): Any? {
        // A wrong provider type throws ClassCastException, and any index outside 0 to 28,
        // including negatives, falls to the else branch.
        return when (index) {
            0 -> {
                val context = provider.get() as Context
                // A null service is logged and then thrown as IllegalStateException, so this
                // binding never yields null.
                context.getSystemService("usagestats") as UsageStatsManager?
                    ?: run {
                        val exception = IllegalStateException(
                            "Attempted to pull system service usagestats and received null"
                        )
                        // Logged under SystemServiceModule's simple name, not this class's.
                        LogBroadcaster.e(
                            system.SystemServiceModule::class.java.simpleName,
                            "Could not get system service",
                            hashMapOf("service" to "usagestats"),
                            exception
                        )
                        throw exception
                    }
            }

            1 -> {
                val sensorManager = provider.get() as SensorManager
                SensorEventFlowSource(sensorManager)
            }

            2 -> {
                // Pass-through cases like this return the provider's value unchanged once the cast
                // succeeds.
                provider.get() as RecordingStateHolder
            }

            3 -> {
                provider.get() as AppInfo
            }

            4 -> {
                val tickEvent = provider.get() as engine.TickEvent
                UploadConfigHolder(tickEvent)
            }

            5 -> {
                val context = provider.get() as Context
                // The lookup goes through the application context. A null result fails the
                // non-null cast instead of being logged as in case 0.
                context.applicationContext.getSystemService("wifi") as WifiManager
            }

            6 -> {
                val contentResolver = provider.get() as ContentResolver
                LocationModeChecker(contentResolver)
            }

            7 -> {
                val dispatchers = provider.get() as FlowProvider
                // No Job is supplied, so CoroutineScope adds a fresh one, and each call gives an
                // independent scope.
                kotlinx.coroutines.CoroutineScope(dispatchers.gyroscopeFlow)
            }

            8 -> {
                provider.get() as FilterEngineAdapter2
            }

            9 -> {
                provider.get() as LocationDataSource
            }

            10 -> {
                provider.get() as WakeLockController
            }

            11 -> ModelDownloadRepo(provider.get() as ModelApi)

            12 -> {
                val retrofit = provider.get() as Retrofit
                // Retrofit builds a new proxy implementation of UploadApi on every call.
                retrofit.create(UploadApi::class.java)
            }

            13 -> {
                val context = provider.get() as Context
                context.getSystemService("window") as WindowManager
            }

            14 -> {
                val context = provider.get() as Context
                ContextPermissionChecker(context)
            }

            15 -> {
                provider.get() as LocationClientProvider
            }

            16 -> {
                provider.get() as CellularStateSource
            }

            17 -> {
                provider.get() as ConnectivityTypeProvider
            }

            18 -> {
                val gson = provider.get() as Gson
                JsonParser(gson)
            }

            // Receives the provider itself rather than a value taken from it.
            19 -> DataBatchUploader(provider)

            20 -> {
                val context = provider.get() as Context
                // WorkManager returns its process-wide instance here and throws
                // IllegalStateException if it has not been initialised.
                WorkManager.getInstance(context)
            }

            21 -> {
                val sdkConfiguration = provider.get() as ValueCurve
                SystemTimeSource(sdkConfiguration)
            }

            22 -> {
                val curve = provider.get() as TimeSource
                FilterEngine2(curve)
            }

            23 -> {
                val engineComponents = provider.get() as EngineComponents
                val value = engineComponents.dataSource()
                // The null check runs before the data source is handed out, so a failed check throws
                // from get() instead of returning the value.
                dagger.internal.Preconditions.checkNotNullFromProvides(value)
                value
            }

            24 -> {
                provider.get() as DeviceStateMonitor
            }

            25 -> {
                val checker = provider.get() as SensorChecker
                PausedStateProvider(checker)
            }

            26 -> {
                val analytics = provider.get() as HandlerProvider
                SdkDispatchers(analytics)
            }

            27 -> {
                provider.get() as LocationPermissionStateProvider
            }

            28 -> {
                provider.get() as SensorFlowProvider2
            }

            else -> {
                provider.get() as StateFactoryRouter
            }
        }
    }
}
