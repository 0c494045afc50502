/*
 * Supplies the EngineComponents in one of two modes. The first constructor stores plain components
 * as given and sets mode 1. The second wraps each component of a delegate in a recording spy,
 * passing most of them the recorder sink, and sets mode 0. In mode 0 each accessor casts its field
 * to the concrete spy type, so a field holding another type throws ClassCastException. The
 * location and sensor provider fields are typed Object because their contents swap roles in mode
 * 0, so the two matching accessors read them crosswise.
 */
package app.sensor;

import lang.Checks;

public final class SensorSpyProvider implements EngineComponents {
    public final FlowQueries activityRecognition;
    public final GeofenceSource2 geofenceClientWrapper;
    // Holds the location manager, or the sensor provider spy when wrapping a delegate.
    public final Object locationManager;
    public final FlowSource5 phoneWrapper;
    public final FlowSource3 displayWrapper;
    public final FlowProvider3 audioStateWrapper;
    public final WindowedFlowProvider screenStateWrapper;
    public final FlowSource4 triggerSensor;
    // Holds the sensor provider, or the location manager spy when wrapping a delegate.
    public final Object sensorProvider;
    // 0: spies wrapping a delegate, 1: plain components.
    public final int mode;

    public SensorSpyProvider(LocationManagerWrapper locationManager,
                             FlowFactory sensorProvider,
                             FlowQueries activityRecognition,
                             FlowSource4 triggerSensor,
                             GeofenceSource2 geofenceClientWrapper,
                             FlowSource5 phoneWrapper,
                             FlowSource3 displayWrapper,
                             WindowedFlowProvider screenStateWrapper,
                             FlowProvider3 audioStateWrapper) {
        // Mode 1 lets each accessor return its field without casting it to a concrete spy class.
        mode = 1;
        Checks.checkNotNull(locationManager, "locationManager");
        Checks.checkNotNull(sensorProvider, "sensorProvider");
        Checks.checkNotNull(activityRecognition, "activityRecognition");
        Checks.checkNotNull(triggerSensor, "triggerSensor");
        Checks.checkNotNull(geofenceClientWrapper, "geofenceClientWrapper");
        Checks.checkNotNull(phoneWrapper, "phoneWrapper");
        Checks.checkNotNull(displayWrapper, "displayWrapper");
        Checks.checkNotNull(screenStateWrapper, "screenStateWrapper");
        Checks.checkNotNull(audioStateWrapper, "audioStateWrapper");

        this.locationManager = locationManager;
        this.sensorProvider = sensorProvider;
        this.activityRecognition = activityRecognition;
        this.triggerSensor = triggerSensor;
        this.geofenceClientWrapper = geofenceClientWrapper;
        this.phoneWrapper = phoneWrapper;
        this.displayWrapper = displayWrapper;
        this.screenStateWrapper = screenStateWrapper;
        this.audioStateWrapper = audioStateWrapper;
    }

    public SensorSpyProvider(EngineComponents delegate,
                              PayloadSink recorderSink,
                              SensorFactory sensorManagerSpyFactory,
                              ResultFactory locationManagerSpyFactory,
                              ProcessorFactory activityRecognitionSpyFactory,
                              ComponentFactory6 triggerSensorSpyFactory,
                              TupleFactory geofenceClientSpyFactory,
                              SessionFactory4 phoneSpyFactory,
                              RecorderFactory3 displaySpyFactory,
                              SensorProviderFactory screenStateSpyFactory,
                              SourceFactory audioStateSpyFactory) {
        // Mode 0 makes every accessor cast to the spy class that its factory returns.
        mode = 0;
        Checks.checkNotNull(delegate, "delegate");
        Checks.checkNotNull(recorderSink, "recorderSink");
        Checks.checkNotNull(sensorManagerSpyFactory, "sensorManagerSpyFactory");
        Checks.checkNotNull(locationManagerSpyFactory, "locationManagerSpyFactory");
        Checks.checkNotNull(activityRecognitionSpyFactory, "activityRecognitionSpyFactory");
        Checks.checkNotNull(triggerSensorSpyFactory, "triggerSensorSpyFactory");
        Checks.checkNotNull(geofenceClientSpyFactory, "geofenceClientSpyFactory");
        Checks.checkNotNull(phoneSpyFactory, "phoneSpyFactory");
        Checks.checkNotNull(displaySpyFactory, "displaySpyFactory");
        Checks.checkNotNull(screenStateSpyFactory, "screenStateSpyFactory");
        Checks.checkNotNull(audioStateSpyFactory, "audioStateSpyFactory");

        // sensorProvider() reads this field back in mode 0 as a RecordingSourceWrapper.
        this.locationManager = sensorManagerSpyFactory.create(delegate.sensorProvider(), recorderSink);
        // sessionState() reads this field back in mode 0 as a ConvertingRecorderDecorator.
        this.sensorProvider = locationManagerSpyFactory.create(delegate.sessionState(), recorderSink);
        this.activityRecognition = activityRecognitionSpyFactory.createProcessor(delegate.storage(), recorderSink);
        this.triggerSensor = triggerSensorSpyFactory.create(delegate.sensorSet(), recorderSink);
        this.geofenceClientWrapper = geofenceClientSpyFactory.createSink(delegate.dataSource(), recorderSink);
        this.phoneWrapper = phoneSpyFactory.createSession(delegate.uploader(), recorderSink);
        this.displayWrapper = displaySpyFactory.createRecorder(delegate.clock(), recorderSink);
        // The screen state and audio state spies receive only the delegate's component, not the
        // recorder sink.
        this.screenStateWrapper = screenStateSpyFactory.createProvider(delegate.recorder());
        this.audioStateWrapper = audioStateSpyFactory.create(delegate.flowSource());
    }

    @Override
    public final WindowedFlowProvider recorder() {
        // Any mode other than 0 takes the default branch, which returns the field as stored.
        switch (mode) {
            case 0:
                // In mode 0 the cast assumes the factory returned a DelegatingFlowSource.
                return (DelegatingFlowSource) screenStateWrapper;
            default:
                return screenStateWrapper;
        }
    }

    @Override
    public final FlowSource4 sensorSet() {
        switch (mode) {
            case 0:
                return (TriggeredSensorFlow) triggerSensor;
            default:
                return triggerSensor;
        }
    }

    @Override
    public final FlowProvider3 flowSource() {
        switch (mode) {
            case 0:
                return (DelegatingFlowProvider) audioStateWrapper;
            default:
                return audioStateWrapper;
        }
    }

    @Override
    public final FlowFactory sensorProvider() {
        switch (mode) {
            case 0:
                // Crossed read: in mode 0 the sensor provider spy sits in locationManager.
                return (RecordingSourceWrapper) locationManager;
            default:
                // In mode 1 this field holds the FlowFactory passed to the first constructor.
                return (FlowFactory) sensorProvider;
        }
    }

    @Override
    public final GeofenceSource2 dataSource() {
        switch (mode) {
            case 0:
                return (GeofenceRecorder) geofenceClientWrapper;
            default:
                return geofenceClientWrapper;
        }
    }

    @Override
    public final FlowQueries storage() {
        switch (mode) {
            case 0:
                return (RecordingSensorSource) activityRecognition;
            default:
                return activityRecognition;
        }
    }

    @Override
    public final FlowSource3 clock() {
        switch (mode) {
            case 0:
                return (ConvertingFlowSource2) displayWrapper;
            default:
                return displayWrapper;
        }
    }

    @Override
    public final FlowSource5 uploader() {
        switch (mode) {
            case 0:
                return (RecordingFlowWrapper) phoneWrapper;
            default:
                return phoneWrapper;
        }
    }

    @Override
    public final LocationManagerWrapper sessionState() {
        switch (mode) {
            case 0:
                // Crossed read: in mode 0 the location manager spy sits in sensorProvider.
                return (ConvertingRecorderDecorator) sensorProvider;
            default:
                return (LocationManagerWrapper) locationManager;
        }
    }
}
