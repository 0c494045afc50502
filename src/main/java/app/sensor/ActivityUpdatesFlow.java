/*
 * Turns a user-activity tuple configuration into a flow of activity updates. The configured rate
 * becomes a millisecond interval, the interval is handed to the recognition client, and the flow
 * that comes back is wrapped in a FlowMapper together with this source.
 */
package app.sensor;

import checks.Checks;
import kotlinx.coroutines.flow.Flow;

public final class ActivityUpdatesFlow extends FlowSource {
    public final FlowQueries recognitionClient;
    public final ActivityTypeMapper userActivityConverter;

    public ActivityUpdatesFlow(FlowQueries streamSource, ActivityTypeMapper activityTypeMapper) {
        super();
        Checks.checkParameter(streamSource, "recognitionClient");
        Checks.checkParameter(activityTypeMapper, "userActivityConverter");
        this.recognitionClient = streamSource;
        this.userActivityConverter = activityTypeMapper;
    }

    @Override // app.sensor.ActivityFlowSource
    public final Flow createFlow(TupleConfiguration tupleConfiguration) {
        // The cast means any other configuration type throws ClassCastException.
        double hertz = ((UserActivityTupleConfiguration) tupleConfiguration).hertz;
        // Converts the requested rate in hertz into an update interval in milliseconds.
        long intervalMillis = hertz == -1.0d ? -1L : hertz == 0.0d ? 0L : (long) Math.floor((1.0d / hertz) * 1000.0d);
        Flow activityFlow = this.recognitionClient.getFlowUntil(intervalMillis);
        return new FlowMapper(activityFlow, this, 15);
    }
}
