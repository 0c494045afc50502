/*
 * Builds one of seven components chosen by kind, feeding each constructor from six lazily held
 * providers. get() resolves the providers on every call and constructs a new object each time, so
 * nothing is cached here. Provider values are cast by slot position to the constructor's parameter
 * types, so the order given at construction must match the chosen case. Kinds 0 to 5 each have a
 * case, and any other kind, negative ones included, builds a FilterEngineStarter.
 */
package app.sensor;

import util.HashUtil;
import inject.LazyProvider;
import factory.ComponentProvider;

public final class ProviderFactory implements ComponentProvider {
    /**
     * Fixed at construction; picks the case in get().
     */
    public final int kind;
    public final LazyProvider firstProvider;
    public final LazyProvider secondProvider;
    public final LazyProvider thirdProvider;
    public final LazyProvider fourthProvider;
    public final LazyProvider fifthProvider;
    public final LazyProvider sixthProvider;

    /**
     * Stores the six providers in slot order without resolving them or checking for null, so a
     * null slot fails only when get() calls through it.
     */
    public ProviderFactory(LazyProvider lazyProvider, LazyProvider lazyProvider2, LazyProvider lazyProvider3, LazyProvider lazyProvider4, LazyProvider lazyProvider5, LazyProvider lazyProvider6, int kind) {
        this.kind = kind;
        this.firstProvider = lazyProvider;
        this.secondProvider = lazyProvider2;
        this.thirdProvider = lazyProvider3;
        this.fourthProvider = lazyProvider4;
        this.fifthProvider = lazyProvider5;
        this.sixthProvider = lazyProvider6;
    }

    /**
     * This constructor always builds kind 3. Slot two always builds a new AppStateProvider, the
     * SourceProvider that case 3 casts to.
     */
    public ProviderFactory(LazyProvider lazyProvider, LazyProvider lazyProvider3, LazyProvider delegateProvider4, LazyProvider delegateProvider5, LazyProvider lazyProvider6) {
        this.kind = 3;
        LazyProvider defaultProvider = AppStateProvider::new;
        this.firstProvider = lazyProvider;
        this.secondProvider = defaultProvider;
        this.thirdProvider = lazyProvider3;
        this.fourthProvider = delegateProvider4;
        this.fifthProvider = delegateProvider5;
        this.sixthProvider = lazyProvider6;
    }

    @Override // factory.ComponentProvider
    public final Object get() {
        // A wrong slot type, e.g. slot one not yielding a SensorSession under kind 0, throws
        // ClassCastException during get(), not at construction.
        switch (this.kind) {
            case 0:
                // Arguments are evaluated left to right, so the providers are resolved first to
                // sixth and any side effects they have run in that order.
                return new DrivingStateController((SensorSession) this.firstProvider.get(), (SuspendActions) this.secondProvider.get(), (HeartbeatUploadScheduler) this.thirdProvider.get(), (TickUploadScheduler) this.fourthProvider.get(), (FlowProvider) this.fifthProvider.get(), (StringSupplier) this.sixthProvider.get()    );
            case 1:
                return new RecordingController((SensorSession) this.firstProvider.get(), (SensorSession2) this.secondProvider.get(), (SessionControl) this.thirdProvider.get(), (DrivingDetector) this.fourthProvider.get(), (UploadCoordinator) this.fifthProvider.get(), (kotlinx.coroutines.CoroutineScope) this.sixthProvider.get()    );
            case 2:
                return new SessionUploader(
                        (BatchRepository) this.firstProvider.get(),
                        (UploadSettings) this.secondProvider.get(),
                        (ChunkSerializer) this.thirdProvider.get(),
                        (Uploader) this.fourthProvider.get(),
                        (TripInfo) this.fifthProvider.get(),
                        (UploadContextProvider) this.sixthProvider.get()
                );
            case 3:
                return new SafeForegroundServiceManager(
                        (DeviceInfo) this.firstProvider.get(),
                        (SourceProvider) this.secondProvider.get(),
                        (CodeProvider) this.thirdProvider.get(),
                        (LifecycleListener) this.fourthProvider.get(),
                        (StartStopControl) this.fifthProvider.get(),
                        (ForegroundServiceController2) this.sixthProvider.get()
                );
            case 4:
                return new LocationDataFactory((AudioRouteType) this.firstProvider.get(), (ConnectionTypeProvider) this.secondProvider.get(), (BatteryInfo) this.thirdProvider.get(), (ReadinessCheck) this.fourthProvider.get(), (ClockSource) this.fifthProvider.get(), (DeviceInfo) this.sixthProvider.get());
            case 5:
                // sixthProvider is passed unresolved, so HeartbeatController decides when, or
                // whether, to call it, while the other five slots are resolved here.
                return new HeartbeatController((FlowProvider4) this.firstProvider.get(), (FlowProvider) this.secondProvider.get(), (SensorSession) this.thirdProvider.get(), (HeartbeatScheduler) this.fourthProvider.get(), (HeartbeatDataFactory) this.fifthProvider.get(), this.sixthProvider);
            default:
                // Same as case 5: the first five slots are resolved now and the sixth provider is
                // handed over as is.
                return new FilterEngineStarter((FilterEngineApi) this.firstProvider.get(), (InternalEngineConfiguration) this.secondProvider.get(), (sensorengine.SensorEngineSdkConfiguration) this.thirdProvider.get(), (RecordingConfigFactory) this.fourthProvider.get(), (FlowProvider) this.fifthProvider.get(), this.sixthProvider);
        }
    }
}
