package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.ErrorHandlerLambda;
import com.dratetec.mobilesdk.sensorengine.internal.LocationStartEmitter;

import kotlinx.coroutines.flow.Flow;
import support.Checks;

/**
 * Builds a fresh location flow for each request from the wrapped provider.
 */
public final class LocationStateSource extends FlowSource {
    public final LocationDataFactory dataConverter;
    public final LocationManagerWrapper locationProvider;
    public final ClockSource timeProvider;

    public LocationStateSource(LocationDataFactory dataConverter, LocationManagerWrapper locationProvider, ClockSource timeProvider) {
        Checks.checkParameter(dataConverter, "dataConverter");
        Checks.checkParameter(locationProvider, "locationProvider");
        Checks.checkParameter(timeProvider, "timeProvider");
        this.dataConverter = dataConverter;
        this.locationProvider = locationProvider;
        this.timeProvider = timeProvider;
    }

    @Override
    public Flow observeLocations(AbstractNoOp request) {
        // The request must be a LocationConfiguration; any other AbstractNoOp throws
        // ClassCastException when the flow is built, before collection starts.
        Flow locations = this.locationProvider.locationFlowWithRequest((LocationConfiguration) request);
        MappingFlow mapped = new MappingFlow(locations, this, 0);
        kotlinx.coroutines.flow.q_2 started = new kotlinx.coroutines.flow.q_2(new LocationStartEmitter(this, null), mapped);
        return new kotlinx.coroutines.flow.r_2(started, new ErrorHandlerLambda(3, null));
    }
}
