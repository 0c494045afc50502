/*
 * Builds the screen-state tuple flow by asking the wrapper for a flow over a 10-second window,
 * passing it through a ScreenFlowStage in mode 1, dropping consecutive repeats, then through a
 * second ScreenFlowStage in mode 0.
 */
package app.sensor;

import java.util.concurrent.TimeUnit;

public final class ScreenStateFlowProvider extends FlowSource {

    public final WindowedFlowProvider screenStateWrapper;
    public final TimeSource filterEngineTimeProvider;

    public ScreenStateFlowProvider(WindowedFlowProvider windowedFlowProvider, TimeSource timeSource) {
        checks.Checks.requireParameter(windowedFlowProvider, "screenStateWrapper");
        checks.Checks.requireParameter(timeSource, "filterEngineTimeProvider");
        this.screenStateWrapper = windowedFlowProvider;
        this.filterEngineTimeProvider = timeSource;
    }

    @Override
    public final kotlinx.coroutines.flow.Flow createFlow(TupleConfiguration tupleConfiguration) {
        // The cast throws ClassCastException for any configuration that is not a
        // UiTupleConfiguration.
        UiTupleConfiguration uiTupleConfiguration = (UiTupleConfiguration) tupleConfiguration;
        // 10 seconds becomes 10000 milliseconds.
        long millis = TimeUnit.SECONDS.toMillis(10L);

        return new ScreenFlowStage(
            kotlinx.coroutines.flow.FlowKt.distinctUntilChanged(
                new ScreenFlowStage(this.screenStateWrapper.flowFor(millis), this, 1)
            ),
            this,
            0
        );
    }
}
