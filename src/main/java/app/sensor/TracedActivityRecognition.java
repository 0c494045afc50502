/*
 * Wraps a FlowQueries delegate so that each returned flow is retried through the tracer's
 * reporter. Each flow then completes through a FlowFailureHandler labelled for its query. The
 * three methods differ only in the delegate call they make and in the label they use.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.FlowFailureHandler;
import com.dratetec.mobilesdk.sensorengine.internal.FlowMetricsReporter;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

public final class TracedActivityRecognition implements FlowQueries {

    public final FlowQueries delegate;

    public final Tracer tracer;

    public TracedActivityRecognition(FlowQueries activityRecognition, Tracer tracer) {
        this.delegate = activityRecognition;
        this.tracer = tracer;
    }

    @Override
    public final Flow getFlowByState(boolean enabled) {
        Flow flow = this.delegate.getFlowByState(enabled);
        // The cast requires the tracer's reporter to be a FlowMetricsReporter, or each call throws
        // ClassCastException. retryWhen asks it on every upstream failure, and a true answer
        // collects the delegate flow again.
        FlowMetricsReporter reporter = (FlowMetricsReporter) this.tracer.reporter;
        return FlowKt.onCompletion(FlowKt.retryWhen(flow, reporter), new FlowFailureHandler("observeActivityTransitionUpdatesForTuple", null));
    }

    @Override
    public final Flow getFlowSince(long time) {
        Flow flow = this.delegate.getFlowSince(time);
        FlowMetricsReporter reporter = (FlowMetricsReporter) this.tracer.reporter;
        return FlowKt.onCompletion(FlowKt.retryWhen(flow, reporter), new FlowFailureHandler("observeActivityUpdates", null));
    }

    @Override
    public final Flow getFlowUntil(long time) {
        Flow flow = this.delegate.getFlowUntil(time);
        FlowMetricsReporter reporter = (FlowMetricsReporter) this.tracer.reporter;
        return FlowKt.onCompletion(FlowKt.retryWhen(flow, reporter), new FlowFailureHandler("observeActivityUpdatesForTuple", null));
    }
}
