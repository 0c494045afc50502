/*
 * Builds one component per get() call from four lazy providers. The kind number is fixed at
 * construction and chooses both the component and the type each provider's value is cast to. Most
 * kinds resolve all four providers in slot order and pass the results by position to a
 * constructor. Kind 11 instead resolves one of three providers, chosen by the engine's playback
 * mode; kind 15 passes its second provider unresolved, and kind 16 passes all four unresolved.
 * Nothing is cached, so every get() call resolves its providers again.
 */
package app.sensor;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.location.LocationManager;
import android.media.AudioManager;
import checks.Checks;
import di.ComponentProvider;
import com.talvario.mobilesdk.internalcoreapi.internal.NetworkErrorExtractor;
import engineapi.SensorDataHub;
import hashing.HashUtil;
import kotlin.NoWhenBranchMatchedException;
import providers.LazyProvider;

public final class ComponentFactory5 implements ComponentProvider {
    /**
     * Read only by get(). The constructor accepts any int without checking it.
     */
    public final int kind;
    /**
     * No slot has a fixed type: what it must yield depends on kind. For example, the first slot
     * must give a Context for kinds 0 and 13 but a Flusher for kinds 1 and 4. A provider wired to
     * the wrong slot therefore fails only when get() casts its value, with a ClassCastException.
     */
    public final LazyProvider firstProvider;
    public final LazyProvider secondProvider;
    public final LazyProvider thirdProvider;
    public final LazyProvider fourthProvider;

    /**
     * Stores the providers and kind as given, with no null or range checks. A null provider is not
     * caught here; it fails only when get() reaches a branch that uses that slot.
     */
    public ComponentFactory5(LazyProvider firstProvider, LazyProvider secondProvider,
                             LazyProvider thirdProvider, LazyProvider fourthProvider, int kind) {
        this.kind = kind;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
    }

    /**
     * Fixed to kind 16 (RoutingSink). The first slot always builds a new BufferedClearable, the buffering sink.
     */
    public ComponentFactory5(LazyProvider secondProvider, LazyProvider thirdProvider,
                             LazyProvider fourthProvider) {
        this.kind = 16;
        this.firstProvider = BufferedClearable::new;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
    }

    // Each kind builds a different component from the four providers.
    @Override
    public final Object get() {
        // Branches read only these locals, so each slot's provider stays the same for the whole
        // call.
        int kind = this.kind;
        LazyProvider fourthProvider = this.fourthProvider;
        LazyProvider thirdProvider = this.thirdProvider;
        LazyProvider secondProvider = this.secondProvider;
        LazyProvider firstProvider = this.firstProvider;
        // Any kind outside 0 to 16 falls through to the default branch and builds a
        // HeartbeatUploadJob rather than failing.
        switch (kind) {
            case 0: {
                Context context = (Context) firstProvider.get();
                PermissionChecker2 permissionChecker = (PermissionChecker2) secondProvider.get();
                LocationClientProvider2 locationClientProvider = (LocationClientProvider2) thirdProvider.get();
                com.google.android.gms.location.GeofencingClient geofenceClient =
                        (com.google.android.gms.location.GeofencingClient) fourthProvider.get();
                return new GeofenceManager(context, permissionChecker, locationClientProvider, geofenceClient);
            }
            // Kinds 1 and 4 both take a Flusher and a SuspendJob from the first two slots, but
            // read the TickFileUploadFacade from different slots: the fourth for kind 1 and the
            // third for kind 4. The same provider set cannot serve both kinds unchanged.
            case 1: {
                Flusher flusher = (Flusher) firstProvider.get();
                SuspendJob suspendJob = (SuspendJob) secondProvider.get();
                DataSink dataSink = (DataSink) thirdProvider.get();
                TickFileUploadFacade tickFileUpload = (TickFileUploadFacade) fourthProvider.get();
                return new UploadScheduler(flusher, suspendJob, dataSink, tickFileUpload);
            }
            case 2: {
                FileStore fileStore = (FileStore) firstProvider.get();
                // Both stores share the FileStore type. Swapping the first two providers would
                // still compile and pass both casts, but FileBatchUploader would get its stores in
                // reverse.
                FileStore fileStore2 = (FileStore) secondProvider.get();
                FileBatchProcessor fileBatchProcessor = (FileBatchProcessor) thirdProvider.get();
                FileSelector fileSelector = (FileSelector) fourthProvider.get();
                return new FileBatchUploader(fileStore, fileStore2, fileBatchProcessor, fileSelector);
            }
            case 3: {
                BatteryInfo batteryInfo = (BatteryInfo) firstProvider.get();
                FlowSource4 flowSource4 = (FlowSource4) secondProvider.get();
                // ClockSource and TimeSource are distinct types. Kind 3 wants a ClockSource in the
                // third slot and a TimeSource in the fourth, while kind 5 wants the TimeSource in
                // the third.
                ClockSource timeProvider = (ClockSource) thirdProvider.get();
                TimeSource filterTimeProvider = (TimeSource) fourthProvider.get();
                return new BatteryCollector(batteryInfo, flowSource4, timeProvider, filterTimeProvider);
            }
            case 4: {
                Flusher flusher = (Flusher) firstProvider.get();
                SuspendJob suspendJob = (SuspendJob) secondProvider.get();
                TickFileUploadFacade tickFileUpload = (TickFileUploadFacade) thirdProvider.get();
                FlowProvider flowProvider = (FlowProvider) fourthProvider.get();
                return new UploadWorker2(flusher, suspendJob, tickFileUpload, flowProvider);
            }
            case 5: {
                FlowProvider flowProvider = (FlowProvider) firstProvider.get();
                SensorSession sensorSession = (SensorSession) secondProvider.get();
                TimeSource filterTimeProvider = (TimeSource) thirdProvider.get();
                Named named = (Named) fourthProvider.get();
                return new RecordingStateHolder(flowProvider, sensorSession, filterTimeProvider, named);
            }
            case 6: {
                // Kind 6 and the fallback branch use the same outer slots, FlowProvider first and
                // NetworkErrorExtractor fourth, and differ only in the middle two.
                FlowProvider flowProvider = (FlowProvider) firstProvider.get();
                TickFileManagerImpl tickFileManager = (TickFileManagerImpl) secondProvider.get();
                TickFileUploader tickFileUploader = (TickFileUploader) thirdProvider.get();
                NetworkErrorExtractor networkErrorExtractor = (NetworkErrorExtractor) fourthProvider.get();
                return new TickFilesUploader(flowProvider, tickFileManager, tickFileUploader, networkErrorExtractor);
            }
            case 7: {
                RecordingOpener recorderStreamProvider = (RecordingOpener) firstProvider.get();
                FlowProvider flowProvider = (FlowProvider) secondProvider.get();
                ClockSource timeProvider = (ClockSource) thirdProvider.get();
                InternalEngineConfiguration sensorEngineConfiguration = (InternalEngineConfiguration) fourthProvider.get();
                return new SensorRecorder(recorderStreamProvider, flowProvider, timeProvider, sensorEngineConfiguration);
            }
            case 8: {
                FeatureToggle featureToggle = (FeatureToggle) firstProvider.get();
                StateCheck stateCheck = (StateCheck) secondProvider.get();
                DeviceInfo deviceInfo = (DeviceInfo) thirdProvider.get();
                PermissionChecker2 permissionChecker = (PermissionChecker2) fourthProvider.get();
                return new AudioRouteResolver(featureToggle, stateCheck, deviceInfo, permissionChecker);
            }
            case 9: {
                LocationClientProvider2 locationClientProvider = (LocationClientProvider2) firstProvider.get();
                LocationManager locationManager = (LocationManager) secondProvider.get();
                HandlerProvider sensorConfig = (HandlerProvider) thirdProvider.get();
                TagFileUploader tagFileUploader = (TagFileUploader) fourthProvider.get();
                return new LocationDataSource(locationClientProvider, locationManager, sensorConfig, tagFileUploader);
            }
            case 10: {
                AudioManager audioManager = (AudioManager) firstProvider.get();
                BluetoothAdapter bluetoothAdapter = (BluetoothAdapter) secondProvider.get();
                PermissionChecker2 permissionChecker = (PermissionChecker2) thirdProvider.get();
                DeviceInfo deviceInfo = (DeviceInfo) fourthProvider.get();
                return new AudioStateSource(audioManager, bluetoothAdapter, permissionChecker, deviceInfo);
            }
            case 11: {
                InternalEngineConfiguration configuration = (InternalEngineConfiguration) firstProvider.get();
                // The three data-source providers are checked before any is chosen, so a null one
                // fails even when the mode would not select it. The configuration has already been
                // resolved from the first slot at this point.
                Checks.requireParameter(configuration, "engineConfiguration");
                Checks.requireParameter(secondProvider, "realDataSources");
                Checks.requireParameter(thirdProvider, "playbackDataSources");
                Checks.requireParameter(fourthProvider, "recordingDataSources");
                // Picks the data sources matching the engine's playback mode.
                LazyProvider sources;
                // The mapping does not follow slot order: NONE takes the second provider, RECORD
                // the fourth and PLAYBACK the third. For example, with playbackMode PLAYBACK only
                // thirdProvider.get() runs and the other two providers are never resolved. A null
                // playbackMode throws NullPointerException at this switch.
                switch (configuration.playbackMode) {
                    case NONE:
                        sources = secondProvider;
                        break;
                    case RECORD:
                        sources = fourthProvider;
                        break;
                    case PLAYBACK:
                        sources = thirdProvider;
                        break;
                    default:
                        // Reached only if playbackMode holds a constant that these cases do not
                        // name. It throws instead of falling back to any provider.
                        throw new NoWhenBranchMatchedException();
                }
                Object result = sources.get();
                Checks.requireValue(result, "when (engineConfiguratio\u2026taSources\n        }.get()");
                // The chosen provider's value must implement EngineComponents; any other type
                // fails this cast with ClassCastException.
                return (EngineComponents) result;
            }
            case 12: {
                PermissionChecker2 permissionChecker = (PermissionChecker2) firstProvider.get();
                LocationManager locationManager = (LocationManager) secondProvider.get();
                LocationServicesHolder locationServicesHolder = (LocationServicesHolder) thirdProvider.get();
                DeviceInfo deviceInfo = (DeviceInfo) fourthProvider.get();
                return new LocationPermissionStateProvider(permissionChecker, locationManager, locationServicesHolder, deviceInfo);
            }
            case 13: {
                Context context = (Context) firstProvider.get();
                DeviceInfo deviceInfo = (DeviceInfo) secondProvider.get();
                PermissionChecker2 permissionChecker = (PermissionChecker2) thirdProvider.get();
                com.google.android.gms.location.ActivityRecognitionClient activityRecognitionClient =
                        (com.google.android.gms.location.ActivityRecognitionClient) fourthProvider.get();
                return new ActivityTransitionManager(context, deviceInfo, permissionChecker, activityRecognitionClient);
            }
            case 14: {
                SensorDataHub sensorDataHub = (SensorDataHub) firstProvider.get();
                RecorderFactory2 recorderFactory = (RecorderFactory2) secondProvider.get();
                ChannelFlowFactory channelFlowFactory = (ChannelFlowFactory) thirdProvider.get();
                kotlinx.coroutines.CoroutineScope scope = (kotlinx.coroutines.CoroutineScope) fourthProvider.get();
                return new SdkConfigProcessor(sensorDataHub, recorderFactory, channelFlowFactory, scope);
            }
            case 15: {
                SensorDataHub sensorDataHub = (SensorDataHub) firstProvider.get();
                FlowProvider flowProvider = (FlowProvider) thirdProvider.get();
                JsonParser jsonParser = (JsonParser) fourthProvider.get();
                // The second provider goes to SensorDataSource unresolved, cast to
                // injection.LazyProvider, so its value is produced whenever SensorDataSource asks
                // for it. The other three slots are resolved immediately.
                return new SensorDataSource(sensorDataHub, (injection.LazyProvider) secondProvider, flowProvider, jsonParser);
            }
            case 16: {
                // No provider is resolved here. Each of the four is cast to inject.LazyProvider
                // and handed to RoutingSink as a provider, so a provider object of another type
                // fails its cast on this call.
                return new RoutingSink((inject.LazyProvider) firstProvider, (inject.LazyProvider) secondProvider, (inject.LazyProvider) thirdProvider, (inject.LazyProvider) fourthProvider);
            }
            default: {
                FlowProvider flowProvider = (FlowProvider) firstProvider.get();
                HeartbeatStore heartbeatStore = (HeartbeatStore) secondProvider.get();
                HeartbeatDao2 heartbeatDao = (HeartbeatDao2) thirdProvider.get();
                NetworkErrorExtractor networkErrorExtractor = (NetworkErrorExtractor) fourthProvider.get();
                return new HeartbeatUploadJob(flowProvider, heartbeatStore, heartbeatDao, networkErrorExtractor);
            }
        }
    }
}
