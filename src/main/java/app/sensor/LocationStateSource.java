/*
 * Builds a cold flow of location data for a request. Raw locations from locationProvider are
 * converted through LocationMapper, LocationStartEmitter runs when collection starts, and errors
 * go to the catch operator.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.ErrorHandlerLambda;
import com.dratetec.mobilesdk.sensorengine.internal.LocationStartEmitter;

import kotlinx.coroutines.flow.Flow;
import support.Checks;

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
    public Flow createFlow(TupleConfiguration request) {
        // The request must be a LocationConfiguration; any other TupleConfiguration fails with
        // ClassCastException.
        Flow locations = this.locationProvider.locationFlowWithRequest((LocationConfiguration) request);
        // Each collector starts its own collection of locations, and each item is mapped with
        // access to this source.
        Flow mapped = (collector, continuation) -> locations.collect(new LocationMapper(collector, this), continuation);
        Flow started = kotlinx.coroutines.flow.FlowKt.onStart(mapped, new LocationStartEmitter(this));
        // FlowKt.catch cannot be named from Java.
        try {
            // catch is a static function, so it is invoked with a null receiver, and the wrapped
            // flow is returned.
            return (Flow) kotlinx.coroutines.flow.FlowKt.class.getMethod("catch", Flow.class, kotlin.jvm.functions.Function3.class).invoke(null, started, new ErrorHandlerLambda(3, null));
        } catch (ReflectiveOperationException e) {
            // A reflection failure becomes an unchecked exception thrown from createFlow itself.
            throw new IllegalStateException(e);
        }
    }
}
