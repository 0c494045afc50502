/*
 * Builds a flow of phone-state tuples. createFlow requires a TelephoneTupleConfiguration and
 * passes 10,000 ms to observeSince on phoneWrapper. It transforms the resulting states, drops
 * consecutive duplicates and transforms the result again.
 */
package app.sensor;

import java.util.concurrent.TimeUnit;

import checks.Checks;

public final class PhoneStateSource extends FlowSource {

    public final FlowSource5 phoneWrapper;
    public final TimeSource filterEngineTimeProvider;

    public PhoneStateSource(FlowSource5 phoneListener, TimeSource filterEngineTimeProvider) {
        super();
        Checks.checkNotNullParameter(phoneListener, "phoneWrapper");
        Checks.checkNotNullParameter(filterEngineTimeProvider, "filterEngineTimeProvider");
        this.phoneWrapper = phoneListener;
        this.filterEngineTimeProvider = filterEngineTimeProvider;
    }

    @Override
    public kotlinx.coroutines.flow.Flow createFlow(TupleConfiguration cg) {
        // Any other configuration type throws ClassCastException here.
        TelephoneTupleConfiguration configuration = (TelephoneTupleConfiguration) cg;
        long since = TimeUnit.SECONDS.toMillis(10L);
        kotlinx.coroutines.flow.Flow phoneStates = this.phoneWrapper.observeSince(since);
        // distinctUntilChanged sits between the two TransformingFlow stages, so repeated equal
        // results of the first stage never reach the second.
        kotlinx.coroutines.flow.Flow transformed = kotlinx.coroutines.flow.FlowKt.distinctUntilChanged(new TransformingFlow(phoneStates, this, 0));
        return new TransformingFlow(transformed, this, 1);
    }
}
