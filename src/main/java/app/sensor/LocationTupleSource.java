package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.LocationFlowCatchHandler;
import com.dratetec.mobilesdk.sensorengine.internal.LocationFlowStartAction;
import com.dratetec.mobilesdk.sensorengine.internal.TupleFlowProducer;

import checks.Checks;

/**
 * Turns passive location updates into tuples. createTupleFlow is overridden here, and the
 * superclass version stays reachable through callSuperCreateTupleFlow.
 */
public final class LocationTupleSource extends FlowSource {

    public final TimestampResolver tupleConverter;
    public final LocationManagerWrapper locationProvider;
    public final ClockSource timeProvider;

    public LocationTupleSource(TimestampResolver tupleConverter, LocationManagerWrapper locationProvider, ClockSource timeProvider) {
        super();
        Checks.checkNotNullParameter(tupleConverter, "tupleConverter");
        Checks.checkNotNullParameter(locationProvider, "locationProvider");
        Checks.checkNotNullParameter(timeProvider, "timeProvider");
        this.tupleConverter = tupleConverter;
        this.locationProvider = locationProvider;
        this.timeProvider = timeProvider;
    }

    // Gives code outside this class access to the superclass implementation of createTupleFlow.
    public static final kotlinx.coroutines.flow.S_2 callSuperCreateTupleFlow(LocationTupleSource source) {
        return source.superCreateTupleFlow();
    }

    @Override
    public kotlinx.coroutines.flow.h_2 observeTuples(TupleConfiguration cg) {
        // cg must be a DefaultLocationTupleConfiguration; any other type throws
        // ClassCastException.
        DefaultLocationTupleConfiguration configuration = (DefaultLocationTupleConfiguration) cg;
        kotlinx.coroutines.flow.h_2 locations = this.locationProvider.passiveLocationFlow(configuration);
        androidx.datastore.core.p_2 mapped = new androidx.datastore.core.p_2(locations, 27);
        FlowMapper mapper = new FlowMapper(mapped, this, 19);
        LocationFlowStartAction startAction = new LocationFlowStartAction(this, null);
        // The start action and the catch handler are applied in this order around the mapped flow.
        // The handler wraps last, so it sits outermost.
        kotlinx.coroutines.flow.q_2 started = new kotlinx.coroutines.flow.q_2(startAction, mapper);
        LocationFlowCatchHandler catchHandler = new LocationFlowCatchHandler(3, null);
        return new kotlinx.coroutines.flow.r_2(started, catchHandler);
    }

    @Override
    public kotlinx.coroutines.flow.S_2 createTupleFlow() {
        return new kotlinx.coroutines.flow.S_2(new TupleFlowProducer(this, null));
    }

    /**
     * The override hides super.createTupleFlow, so this private bridge is the only path to it.
     */
    private kotlinx.coroutines.flow.S_2 superCreateTupleFlow() {
        return super.createTupleFlow();
    }
}
