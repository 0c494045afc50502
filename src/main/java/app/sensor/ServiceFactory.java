/*
 * Dependency provider that assembles one of three components from eight lazy providers held in
 * slots 1 to 8. get resolves the slots at call time and casts each result to the constructor
 * parameter type for the selected kind. A provider wired to the wrong slot therefore shows up as a
 * ClassCastException only when get runs. What a slot must hold depends on kind: slot 1 is a
 * session for kind 0, a Context for kind 1 and an SDK configuration otherwise.
 */
package app.sensor;

import android.content.Context;

/**
 * kind picks the product: 0 a SensorTickRecorder, 1 a WakeupActivityManager, any other value a
 * ForegroundServiceController. Each get builds a new instance.
 */
public final class ServiceFactory implements di.ComponentProvider {
    public final inject.LazyProvider provider1;
    public final inject.LazyProvider provider2;
    public final inject.LazyProvider provider3;
    public final inject.LazyProvider provider4;
    public final inject.LazyProvider provider5;
    public final inject.LazyProvider provider6;
    public final inject.LazyProvider provider7;
    public final inject.LazyProvider provider8;
    public final int kind;

    /**
     * Stores the providers as given; none is resolved until get.
     */
    public ServiceFactory(inject.LazyProvider provider1, inject.LazyProvider provider2, inject.LazyProvider provider3, inject.LazyProvider provider4, inject.LazyProvider provider5, inject.LazyProvider provider6, inject.LazyProvider provider7, inject.LazyProvider provider8, int kind) {
        this.kind = kind;
        this.provider1 = provider1;
        this.provider2 = provider2;
        this.provider3 = provider3;
        this.provider4 = provider4;
        this.provider5 = provider5;
        this.provider6 = provider6;
        this.provider7 = provider7;
        this.provider8 = provider8;
    }

    /**
     * Always kind 1; slot 7 builds a new PollingInterval(7) (ComponentFactory2 id 16), which get
     * casts to PollingInterval.
     */
    public ServiceFactory(di.ComponentProvider2 provider1, inject.LazyProvider provider2, inject.LazyProvider provider3, inject.LazyProvider provider4, di.ComponentProvider2 provider5, inject.LazyProvider provider6, inject.LazyProvider provider8) {
        this.kind = 1;
        // The slot is a lambda rather than a cached instance, so repeated get calls never share
        // one interval object.
        inject.LazyProvider intervalProvider = () -> new PollingInterval(7);
        // Slots 1 and 5 receive ComponentProvider2 values and store them in LazyProvider fields,
        // which these assignments show ComponentProvider2 can be.
        this.provider1 = provider1;
        this.provider2 = provider2;
        this.provider3 = provider3;
        this.provider4 = provider4;
        this.provider5 = provider5;
        this.provider6 = provider6;
        this.provider7 = intervalProvider;
        this.provider8 = provider8;
    }

    @Override
    public final Object get() {
        switch(this.kind) {
            case 0:
                // For kind 0, slot 2 is passed on as the provider itself, so the recorder decides
                // when to resolve it; the other seven slots are resolved here.
                return new SensorTickRecorder(
                        (SensorSession2) provider1.get(),
                        provider2,
                        (ClockSource) provider3.get(),
                        (FlowProvider) provider4.get(),
                        (SuspendActions) provider5.get(),
                        (AsyncCommands) provider6.get(),
                        (TickFileManager) provider7.get(),
                        (StringSupplier) provider8.get()
                );
            case 1:
                // The slot 7 cast to PollingInterval holds with the second constructor; with the
                // first constructor the caller must supply a PollingInterval provider in that
                // slot.
                return new WakeupActivityManager(
                        (Context) provider1.get(),
                        (TagFileUploader) provider2.get(),
                        (com.google.android.gms.location.ActivityRecognitionClient) provider3.get(),
                        (FlowProvider) provider4.get(),
                        (sensorengine.SensorEngineSdkConfiguration) provider5.get(),
                        (SensorSession) provider6.get(),
                        (PollingInterval) provider7.get(),
                        (DeviceInfo) provider8.get()
                );
            default:
                return new ForegroundServiceController(
                        (sensorengine.SensorEngineSdkConfiguration) provider1.get(),
                        (SensorSession) provider2.get(),
                        (Monitor) provider3.get(),
                        (ForegroundServiceController2) provider4.get(),
                        (SensorFlowSource) provider5.get(),
                        (SuspendTrigger) provider6.get(),
                        (DeviceInfo) provider7.get(),
                        (ServiceInfoProvider) provider8.get()
                );
        }
    }
}
