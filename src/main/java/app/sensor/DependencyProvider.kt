/*
 * Builds one of about thirty sensor-engine components on demand, choosing which by an integer
 * index fixed at construction. get() resolves the two lazy provider slots and casts their values
 * to the types the selected branch needs. Most branches construct a new object on every call.
 * Branches 0, 8 and 22 instead return one provider's value depending on the Android SDK level, and
 * branch 17 hands out a shared database instance. The second constructor fills one slot with a
 * library default so that a single dependency is enough.
 */
package app.sensor

import android.app.KeyguardManager
import android.content.ContentResolver
import android.content.Context
import android.content.pm.PackageManager
import android.hardware.SensorManager
import android.os.Build
import android.os.PowerManager
import androidx.work.WorkManager
import com.google.gson.Gson
import com.dratetec.mobilesdk.sensorengine.internal.database.SensorEngineDatabase
import E3.EventRecorder
import E3.Logger
import com.talvario.mobilesdk.internalcoreapi.internal.NetworkErrorExtractor
import G1.HashUtil
import M2.IntHashUtil
import inject.ComponentProvider
import inject.LazyProvider
import kotlinx.coroutines.CoroutineScope
import r3.DatabaseBuilder

class DependencyProvider : ComponentProvider<Any> {
    /**
     * Selects the branch in get(). Any value outside 0–28, negatives included, falls through to
     * the DataPersister branch.
     */
    val providerIndex: Int
    /**
     * What each slot holds depends on providerIndex. get() casts the resolved values, so a
     * mismatched pairing only fails with ClassCastException when get() runs, not at construction.
     */
    val firstProvider: LazyProvider<*>
    val secondProvider: LazyProvider<*>

    constructor(firstProvider: LazyProvider<*>, secondProvider: LazyProvider<*>, providerIndex: Int) {
        this.providerIndex = providerIndex
        this.firstProvider = firstProvider
        this.secondProvider = secondProvider
    }

    /**
     * For index 3 the supplied provider goes first and HashUtil's default second, so
     * SensorEventBuilder gets its SensorManager from the caller. For every other index,
     * IntHashUtil's default goes first and the supplied provider second.
     */
    constructor(provider: ComponentProvider<*>, providerIndex: Int) {
        this.providerIndex = providerIndex
        if (providerIndex != 3) {
            this.firstProvider = IntHashUtil.defaultProvider
            this.secondProvider = provider
        } else {
            val defaultProvider = HashUtil.defaultProvider
            this.firstProvider = provider
            this.secondProvider = defaultProvider
        }
    }

    override fun get(): Any {
        return when (this.providerIndex) {
            // Only the chosen provider is resolved: API 30 and above uses the second slot,
            // anything lower uses the first.
            0 -> (if (Build.VERSION.SDK_INT >= 30) this.secondProvider.get() else this.firstProvider.get()) as Counter
            1 -> UbiMovingStateProvider(this.firstProvider.get() as SensorChecker, this.secondProvider.get() as StateProvider)
            2 -> ActivityTypeMapper(this.firstProvider.get() as TimeSource, this.secondProvider.get() as ActivityTypeCallback)
            3 -> SensorEventBuilder(this.firstProvider.get() as SensorManager, this.secondProvider.get() as SensorEventFactory)
            // The second slot is passed unresolved, so any get() on it happens inside the router
            // rather than here.
            4 -> SensorDataRouter(this.firstProvider.get() as CoroutineScope, this.secondProvider)
            5 -> UploadAttempt(this.firstProvider.get() as ReportUploader, this.secondProvider.get() as NetworkErrorExtractor)
            6 -> EventUploader(this.firstProvider.get() as EventRecorder, this.secondProvider.get() as UploadApi)
            7 -> FilterEngineAdapter(this.firstProvider.get() as FilterEngineApi, this.secondProvider.get() as StateProvider)
            8 -> {
                // Unlike branches 0 and 22, both providers are resolved before the SDK check, and
                // the object not chosen is discarded. On API 31 and above the permission-gated
                // check wins.
                val pre31 = this.firstProvider.get() as BluetoothConnectionChecker
                val post31 = this.secondProvider.get() as PermissionGatedCheck
                if (Build.VERSION.SDK_INT >= 31) post31 else pre31
            }
            9 -> EngineFactory(this.firstProvider.get() as Context, this.secondProvider.get() as Logger)
            10 -> {
                // The slots are read in the opposite order to the constructor's parameters: the
                // first slot is the PackageManager, the second the Context.
                val packageManager = this.firstProvider.get() as PackageManager
                val context = this.secondProvider.get() as Context
                ServiceInfoProvider2(context, packageManager)
            }
            11 -> DeviceStateMonitor(this.firstProvider.get() as PowerManager, this.secondProvider.get() as KeyguardManager)
            12 -> EventTickSink(this.firstProvider.get() as EventDiagnosticsSink, this.secondProvider.get() as ExternalDiagnosticsProcessor)
            13 -> TupleForwarder(this.firstProvider.get() as TupleConsumer, this.secondProvider.get() as CoroutineScope)
            14 -> UbiRequestingLocationFactory(this.firstProvider.get() as SensorChecker, this.secondProvider.get() as ValueHolder)
            15 -> ActivityRecognitionSource(this.firstProvider.get() as FlowQueries, this.secondProvider.get() as BatteryInfo)
            16 -> ContentUriSource(this.firstProvider.get() as ContentResolver, this.secondProvider.get() as Gson)
            17 -> {
                val context = this.firstProvider.get() as Context
                // This value is resolved before the lock even when an open instance is reused and
                // it goes unused.
                val databaseMigrations = this.secondProvider.get() as ResultListProvider
                // Reuses the shared database instance unless it is missing or closed
                synchronized(SensorEngineDatabase::class) {
                    var sensorEngineDatabase = SensorEngineDatabase.instance
                    // A closed instance counts as missing. After a close, the next call builds a
                    // fresh database and stores it back into the static field.
                    if (sensorEngineDatabase == null || !sensorEngineDatabase.isOpen) {
                        sensorEngineDatabase = DatabaseBuilder.build(context, databaseMigrations)
                    }
                    SensorEngineDatabase.instance = sensorEngineDatabase
                    sensorEngineDatabase
                }
            }
            18 -> ActivityRecognitionFlow(this.firstProvider.get() as FlowQueries, this.secondProvider.get() as ActivityTypeMapper)
            19 -> ScreenStateProvider(this.firstProvider.get() as SensorSession, this.secondProvider.get() as PowerManager)
            20 -> FixedFloatEncodingProcessor(this.firstProvider.get() as ValueCurve, this.secondProvider.get() as CoroutineScope)
            21 -> DrivingConfigFactory(this.firstProvider.get() as SensorChecker, this.secondProvider.get() as StateProvider)
            // Same selection as branch 0: API 30 and above takes the second slot, lower levels
            // take the first.
            22 -> (if (Build.VERSION.SDK_INT >= 30) this.secondProvider.get() else this.firstProvider.get()) as ConnectionTypeProvider
            23 -> FilterEngineTupleSink(this.firstProvider.get() as FilterEngineApi, this.secondProvider.get() as TupleNameFormatter)
            24 -> UbiWarmupStateFactory(this.firstProvider.get() as SensorChecker, this.secondProvider.get() as StateProvider)
            25 -> WorkerUploadScheduler(this.firstProvider.get() as WorkManager, this.secondProvider.get() as CoroutineScope)
            26 -> SensorFlowProvider2(this.firstProvider.get() as SensorManager, this.secondProvider.get() as HandlerProvider)
            27 -> AudioStateFilter(this.firstProvider.get() as FlowProvider3, this.secondProvider.get() as TimeSource)
            28 -> WifiScanCollector(this.firstProvider.get() as WifiStateProvider, this.secondProvider.get() as SensorSession)
            else -> DataPersister(this.firstProvider.get() as PersistedDataSink, this.secondProvider.get() as CoroutineScope)
        }
    }
}
