/*
 * Builds a display-driven flow for a ScreenConfiguration. The wrapper's flow passes through a
 * first TransformingFlow2 stage, and repeated values are dropped. transformLatest then runs a
 * ConfigTransformBlock per value, cancelling it when a newer value arrives, and a second stage
 * wraps the output.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.ConfigTransformBlock;

import kotlinx.coroutines.flow.Flow;

public final class DisplayTimeFlow extends FlowSource {
    public final FlowSource3 displayWrapper;
    public final ClockSource timeProvider;
    public final TimeSource filterEngineTimeProvider;

    public DisplayTimeFlow(FlowSource3 displayWrapper, ClockSource timeProvider, TimeSource filterEngineTimeProvider) {
        this.displayWrapper = displayWrapper;
        this.timeProvider = timeProvider;
        this.filterEngineTimeProvider = filterEngineTimeProvider;
    }

    @Override
    public final Flow createFlow(TupleConfiguration input) {
        // Any other TupleConfiguration type throws ClassCastException here.
        ScreenConfiguration configuration = (ScreenConfiguration) input;
        return new TransformingFlow2(kotlinx.coroutines.flow.FlowKt.transformLatest(kotlinx.coroutines.flow.FlowKt.distinctUntilChanged(new TransformingFlow2(this.displayWrapper.flow(), this, 0)), new ConfigTransformBlock(configuration, null)), this, 1);
    }
}
