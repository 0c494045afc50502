package app.sensor;

import com.dratetec.recording.pablo.PabloDelegate;

import checks.Checks;

/**
 * Holds the collaborators needed during recording.
 */
public final class RecordingDelegate implements PabloDelegate {
    public final FlowProvider5 crashDetectionEnabler;
    public final ParamsCallback crashEventHandler;
    public final GpsStateProvider gpsStateProvider;
    public final EventListener hardBrakeEventHandler;
    public final BatteryInfo batteryInfo;
    public final ClockSource timeProvider;
    public final RateController timedRequests;
    public final TripInfo sessionProvider;

    /**
     * All ten arguments are null-checked, but only eight are stored in fields. Each check label
     * uses the role name rather than the parameter name.
     */
    public RecordingDelegate(kotlinx.coroutines.channels.ProducerScope outputStream, FlowProvider5 flowProvider5, ParamsCallback paramsCallback, FilterEngineGsonFactory filterEngineGsonFactory, GpsStateProvider gpsStateProvider, RateController rateController, TripInfo tripInfo, BatteryInfo batteryInfo, ClockSource clockSource, EventListener eventListener) {
        Checks.checkParameter(outputStream, "outputStream");
        Checks.checkParameter(flowProvider5, "crashDetectionEnabler");
        Checks.checkParameter(paramsCallback, "crashEventHandler");
        Checks.checkParameter(filterEngineGsonFactory, "eventDataBuilder");
        Checks.checkParameter(gpsStateProvider, "gpsStateProvider");
        Checks.checkParameter(rateController, "timedRequests");
        Checks.checkParameter(tripInfo, "sessionProvider");
        Checks.checkParameter(batteryInfo, "batteryInfo");
        Checks.checkParameter(clockSource, "timeProvider");
        Checks.checkParameter(eventListener, "hardBrakeEventHandler");
        this.crashDetectionEnabler = flowProvider5;
        this.crashEventHandler = paramsCallback;
        this.gpsStateProvider = gpsStateProvider;
        this.timedRequests = rateController;
        this.sessionProvider = tripInfo;
        this.batteryInfo = batteryInfo;
        this.timeProvider = clockSource;
        this.hardBrakeEventHandler = eventListener;
    }
}
