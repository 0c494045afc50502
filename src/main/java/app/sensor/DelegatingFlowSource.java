/*
 * Wraps another WindowedFlowProvider and forwards every flowFor call to it unchanged. A null
 * delegate is rejected at construction.
 */
package app.sensor;

import lang.Checks;

public final class DelegatingFlowSource implements WindowedFlowProvider {
    public final WindowedFlowProvider delegate;

    public DelegatingFlowSource(WindowedFlowProvider windowedFlowProvider) {
        Checks.checkNotNull(windowedFlowProvider, "delegate");
        this.delegate = windowedFlowProvider;
    }

    @Override
    public final kotlinx.coroutines.flow.Flow flowFor(long j) {
        return this.delegate.flowFor(j);
    }
}
