/*
 * Serves many single-input bindings from one class: kind picks a case in get(), and provider
 * supplies the one value that case reads. Most cases wrap that value in a new object, pull a
 * service, client or adapter out of it, read a field from it, or return it unchanged after a
 * labelled check. provider.get() is called on every get(), so cases that construct give a new
 * object each time. Kinds 0 to 28 have their own cases, and any other kind falls to the default.
 */
package app.sensor;

import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.media.AudioManager;
import android.net.ConnectivityManager;

import com.dratetec.mobilesdk.sensorengine.internal.database.SensorEngineDatabase;

import java.util.HashMap;

import kotlin.Pair;

import checks.Checks;
import util.HashUtil;
import hashing.IntHashUtil;
import inject.LazyProvider;
import factory.ComponentProvider;
import system.SystemServiceModule;

public final class ServiceFactory2 implements ComponentProvider {
    public final int kind;
    public final LazyProvider provider;

    /**
     * Chooses a built-in provider by kind: 26 gets the migrations lambda, 28 gets
     * CollectorRegistryFactory.provider, and every other kind gets IntHashUtil.provider.
     */
    public ServiceFactory2(int kind) {
        this.kind = kind;
        if (kind == 26) {
            // The engine database's migrations: their SQL is lost (WorkMigrationProvider stays
            // outside the build), so the list is empty.
            this.provider = () -> (ResultListProvider) java.util.Collections::emptyList;
            // This return is needed: 26 is also not 28, so falling through would assign the final
            // provider field a second time, which does not compile.
            return;
        }
        if (kind != 28) {
            this.provider = IntHashUtil.provider;
        } else {
            this.provider = CollectorRegistryFactory.provider;
        }
    }

    /**
     * Takes the provider from the caller; nothing checks that its value fits the type the case for
     * kind casts it to.
     */
    public ServiceFactory2(LazyProvider provider, int kind) {
        this.kind = kind;
        this.provider = provider;
    }

    @Override // factory.ComponentProvider
    public final Object get() {
        // Casts are checked only at runtime, so a provider value of the wrong type throws
        // ClassCastException from the matching case.
        switch (this.kind) {
            case 0:
                // Cases 0 and 7 treat the value as a component holder and return its recorder or
                // its session state, each passed through HashUtil.requireProvided before it
                // leaves.
                EngineComponents engineComponents = (EngineComponents) this.provider.get();
                Checks.checkParameter(engineComponents, "sensorDataSources");
                Object recorder = engineComponents.recorder();
                HashUtil.requireProvided(recorder);
                return recorder;
            case 1:
                return new CollectorTimestampAdjuster((kotlinx.coroutines.CoroutineScope) this.provider.get()    );
            case 2:
                // Cases 2, 10, 11, 17, 19, 25 and 27 all cast the provider value to Context.
                Context context = (Context) this.provider.get();
                Checks.checkParameter(context, "context");
                // Asks Google Play services for an activity recognition client tied to this
                // context on every call.
                return com.google.android.gms.location.ActivityRecognition.getClient(context);
            case 3:
                retrofit2.Retrofit retrofit = (retrofit2.Retrofit) this.provider.get();
                Checks.checkParameter(retrofit, "retrofit");
                // Retrofit generates an implementation of the UploadApi interface from its
                // annotations; the result is checked and then cast back to UploadApi.
                Object created = retrofit.create(UploadApi.class);
                Checks.checkValue(created, "retrofit.create(UploaderApi::class.java)");
                return (UploadApi) created;
            case 4:
                return new SafeChunkSerializer((UploadChunkEncoder) this.provider.get());
            case 5:
                return new FlowEmitter((SensorEventConverter) this.provider.get());
            case 6:
                // Cases 6, 8, 12, 18, 26, 28 and the default bind an implementation to the type
                // requested of it: the provided object itself comes back after a labelled check,
                // unwrapped.
                BatteryInfoImpl batteryInfo = (BatteryInfoImpl) this.provider.get();
                Checks.checkParameter(batteryInfo, "batteryInfo");
                return batteryInfo;
            case 7:
                EngineComponents engineComponents2 = (EngineComponents) this.provider.get();
                Checks.checkParameter(engineComponents2, "sensorDataSources");
                Object sessionState = engineComponents2.sessionState();
                HashUtil.requireProvided(sessionState);
                return sessionState;
            case 8:
                CurrentStateNameProvider sdkModeManager = (CurrentStateNameProvider) this.provider.get();
                Checks.checkParameter(sdkModeManager, "sdkModeManagerImpl");
                return sdkModeManager;
            case 9:
                return new TickFilePurgeScheduler((androidx.work.WorkManager) this.provider.get());
            case 10:
                Context context2 = (Context) this.provider.get();
                Checks.checkParameter(context2, "context");
                // Looks the service up by its plain name; a null result is never returned but
                // logged with a service entry and thrown as IllegalStateException, the pattern
                // cases 19 and 25 repeat for bluetooth and connectivity.
                Object systemService = context2.getSystemService("audio");
                if (systemService != null) {
                    return (AudioManager) systemService;
                }
                IllegalStateException illegalStateException = new IllegalStateException("Attempted to pull system service audio and received null");
                HashMap map = kotlin.collections.MapsKt.hashMapOf(new Pair("service", "audio"));
                // The log tag is the simple name of SystemServiceModule, not of this class, so
                // these failures appear under that name.
                LogBroadcaster.INSTANCE.logVerbose(SystemServiceModule.class.getSimpleName(), "Could not get system service", map, illegalStateException);
                throw illegalStateException;
            case 11:
                return new AppInfo((Context) this.provider.get());
            case 12:
                ModeStateBuilder modeConfigurator = (ModeStateBuilder) this.provider.get();
                Checks.checkParameter(modeConfigurator, "modeConfiguratorImpl");
                return modeConfigurator;
            case 13:
                return new ExternalDiagnosticsProcessor((FilterEngineApi) this.provider.get());
            case 14:
                return new TickFileUploader((UploadApi2) this.provider.get());
            case 15:
                BluetoothManager bluetoothManager = (BluetoothManager) this.provider.get();
                Checks.checkParameter(bluetoothManager, "bluetoothManager");
                // getAdapter() returns null on a device without Bluetooth, and that null is
                // returned as is.
                return bluetoothManager.getAdapter();
            case 16:
                return new SensorEventStream((ActivityResultMapper2) this.provider.get());
            case 17:
                Context context3 = (Context) this.provider.get();
                Checks.checkParameter(context3, "context");
                // Wraps the compat notification manager for this context in a new PermissionGate.
                return new PermissionGate(androidx.core.app.NotificationManagerCompat.from(context3));
            case 18:
                SensorAvailability sensorChecker = (SensorAvailability) this.provider.get();
                Checks.checkParameter(sensorChecker, "defaultSensorChecker");
                return sensorChecker;
            case 19:
                Context context4 = (Context) this.provider.get();
                Checks.checkParameter(context4, "context");
                Object systemService2 = context4.getSystemService("bluetooth");
                if (systemService2 != null) {
                    return (BluetoothManager) systemService2;
                }
                IllegalStateException illegalStateException2 = new IllegalStateException("Attempted to pull system service bluetooth and received null");
                HashMap map2 = kotlin.collections.MapsKt.hashMapOf(new Pair("service", "bluetooth"));
                LogBroadcaster.INSTANCE.logVerbose(SystemServiceModule.class.getSimpleName(), "Could not get system service", map2, illegalStateException2);
                throw illegalStateException2;
            case 20:
                return new ConvertingFlowSource((LocationRecordMapper) this.provider.get());
            case 21:
                SensorEngineDatabase database = (SensorEngineDatabase) this.provider.get();
                Checks.checkParameter(database, "database");
                // The order is accelerometer, gyroscope, magnetometer, and any index into this
                // array follows it, e.g. index 1 is the gyroscope DAO.
                return new BaseDataDao[]{database.accelerometerDao(), database.gyroscopeDao(), database.magnetometerDao()};
            case 22:
                return new FilterEngineAdapter2((FilterEngineApi) this.provider.get());
            case 23:
                InternalEngineConfiguration configuration = (InternalEngineConfiguration) this.provider.get();
                Checks.checkParameter(configuration, "internalEngineConfiguration");
                // Cases 23 and 24 each read one field of the engine configuration and pass it
                // through HashUtil.requireProvided.
                Object notificationConfiguration = configuration.internalNotificationConfiguration;
                HashUtil.requireProvided(notificationConfiguration);
                return notificationConfiguration;
            case 24:
                InternalEngineConfiguration configuration2 = (InternalEngineConfiguration) this.provider.get();
                Checks.checkParameter(configuration2, "internalEngineConfiguration");
                Object engineMode = configuration2.sensorEngineMode;
                HashUtil.requireProvided(engineMode);
                return engineMode;
            case 25:
                Context context6 = (Context) this.provider.get();
                Checks.checkParameter(context6, "context");
                Object systemService3 = context6.getSystemService("connectivity");
                if (systemService3 != null) {
                    return (ConnectivityManager) systemService3;
                }
                IllegalStateException illegalStateException3 = new IllegalStateException("Attempted to pull system service connectivity and received null");
                HashMap map3 = kotlin.collections.MapsKt.hashMapOf(new Pair("service", "connectivity"));
                LogBroadcaster.INSTANCE.logVerbose(SystemServiceModule.class.getSimpleName(), "Could not get system service", map3, illegalStateException3);
                throw illegalStateException3;
            case 26:
                ResultListProvider migrations = (ResultListProvider) this.provider.get();
                Checks.checkParameter(migrations, "databaseMigrationsImpl");
                return migrations;
            case 27:
                return new BroadcastReceiverFlowSource((Context) this.provider.get());
            case 28:
                CollectorRegistry registry = (CollectorRegistry) this.provider.get();
                Checks.checkParameter(registry, "impl");
                return registry;
            default:
                // Reached for kind 29 and for any kind outside 0 to 28, negative ones included.
                PermissionStateTracker permissionTracker = (PermissionStateTracker) this.provider.get();
                Checks.checkParameter(permissionTracker, "permissionChangeCheckerImpl");
                return permissionTracker;
        }
    }
}
