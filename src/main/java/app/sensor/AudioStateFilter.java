/*
 * Builds the audio-state flow for an AudioStateConfiguration. It takes the source's flow for 10000
 * ms, drops consecutive equal values and wraps the result in a FlowMapper together with this
 * filter.
 */
package app.sensor;

import util.Checks;

import java.util.concurrent.TimeUnit;

import kotlinx.coroutines.flow.Flow;

public final class AudioStateFilter extends FlowSource {
    public final FlowProvider3 audioStateSource;
    public final TimeSource timeProvider;

    public AudioStateFilter(FlowProvider3 audioStateSource, TimeSource timeProvider) {
        super();
        Checks.checkNotNullParameter(audioStateSource, "audioStateWrapper");
        Checks.checkNotNullParameter(timeProvider, "filterEngineTimeProvider");
        this.audioStateSource = audioStateSource;
        this.timeProvider = timeProvider;
    }

    @Override
    public final Flow createFlow(TupleConfiguration configuration) {
        // The cast throws ClassCastException if any other TupleConfiguration subtype is passed in.
        AudioStateConfiguration config = (AudioStateConfiguration) configuration;
        // distinctUntilChanged stops an unchanged state from being emitted twice in a row.
        return new FlowMapper(kotlinx.coroutines.flow.FlowKt.distinctUntilChanged(this.audioStateSource.flowAt(TimeUnit.SECONDS.toMillis(10L))), this, 9);
    }
}
