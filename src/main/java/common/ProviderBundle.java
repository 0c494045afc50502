/*
 * Holds nine lazy providers as one immutable value so TripStateFactory can receive them together.
 * The constructor only stores the references and calls get on none of them.
 */
package common;

import inject.LazyProvider;

/**
 * The providers TripStateFactory resolves, one per RecordingDelegate input after its channel, in
 * the same order; none is read before TripStateFactory.create runs.
 */
public final class ProviderBundle {
    public final LazyProvider flowProvider;
    public final LazyProvider paramsCallback;
    public final LazyProvider filterEngineGsonFactory;
    public final LazyProvider gpsStateProvider;
    public final LazyProvider rateController;
    public final LazyProvider tripInfo;
    public final LazyProvider batteryInfo;
    public final LazyProvider clockSource;
    public final LazyProvider eventListener;

    /**
     * Arguments are assigned in field order. All nine share the LazyProvider type, so swapping two
     * of them still compiles but hands the wrong provider to the matching RecordingDelegate input.
     */
    public ProviderBundle(LazyProvider flowProvider, LazyProvider paramsCallback, LazyProvider filterEngineGsonFactory, LazyProvider gpsStateProvider, LazyProvider rateController, LazyProvider tripInfo, LazyProvider batteryInfo, LazyProvider clockSource, LazyProvider eventListener) {
        this.flowProvider = flowProvider;
        this.paramsCallback = paramsCallback;
        this.filterEngineGsonFactory = filterEngineGsonFactory;
        this.gpsStateProvider = gpsStateProvider;
        this.rateController = rateController;
        this.tripInfo = tripInfo;
        this.batteryInfo = batteryInfo;
        this.clockSource = clockSource;
        this.eventListener = eventListener;
    }
}
