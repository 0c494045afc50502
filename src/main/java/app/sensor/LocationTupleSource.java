/*
 * Turns passive location updates into a tuple flow. createFlow requires a
 * DefaultLocationTupleConfiguration and maps each location through FlowMapper. It runs
 * LocationFlowStartAction when collection starts and routes upstream errors to
 * LocationFlowCatchHandler. getDefaultFlow builds a separate cold flow from TupleFlowProducer,
 * while a static bridge still reaches the superclass default.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.LocationFlowCatchHandler;
import com.dratetec.mobilesdk.sensorengine.internal.LocationFlowStartAction;
import com.dratetec.mobilesdk.sensorengine.internal.TupleFlowProducer;

import checks.Checks;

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
    public static final kotlinx.coroutines.flow.Flow callSuperCreateTupleFlow(LocationTupleSource source) {
        return source.superCreateTupleFlow();
    }

    @Override
    public kotlinx.coroutines.flow.Flow createFlow(TupleConfiguration cg) {
        // Any other configuration type throws ClassCastException before a location flow is
        // requested.
        DefaultLocationTupleConfiguration configuration = (DefaultLocationTupleConfiguration) cg;
        kotlinx.coroutines.flow.Flow locations = this.locationProvider.passiveLocationFlow(configuration);
        FlowMapper mapper = new FlowMapper(locations, this, 19);
        LocationFlowStartAction startAction = new LocationFlowStartAction(this, null);
        // onStart runs its action before the first location is collected. catch is applied after
        // it, so failures in the start action and in mapping both reach the handler, while
        // exceptions thrown by downstream collectors do not.
        kotlinx.coroutines.flow.Flow started = kotlinx.coroutines.flow.FlowKt.onStart(mapper, startAction);
        LocationFlowCatchHandler catchHandler = new LocationFlowCatchHandler(3, null);
        // FlowKt.catch cannot be named from Java.
        try {
            return (kotlinx.coroutines.flow.Flow) kotlinx.coroutines.flow.FlowKt.class.getMethod("catch", kotlinx.coroutines.flow.Flow.class, kotlin.jvm.functions.Function3.class).invoke(null, started, catchHandler);
        } catch (ReflectiveOperationException e) {
            // A lookup failure, or an exception thrown while building the flow, surfaces here as
            // IllegalStateException wrapping the reflective exception.
            throw new IllegalStateException(e);
        }
    }

    @Override
    public kotlinx.coroutines.flow.Flow getDefaultFlow() {
        return kotlinx.coroutines.flow.FlowKt.flow(new TupleFlowProducer(this, null));
    }

    /**
     * Calls the superclass getDefaultFlow, skipping this class's override.
     */
    private kotlinx.coroutines.flow.Flow superCreateTupleFlow() {
        return super.getDefaultFlow();
    }
}
