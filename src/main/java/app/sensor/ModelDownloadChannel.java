package app.sensor;

import java.util.Map;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.MutableSharedFlow;

import app.sensor.LogBroadcaster;
import util.Checks;

/**
 * Two outgoing streams: setConfig emits download requests, setState emits cancel requests as an
 * int.
 */
public final class ModelDownloadChannel implements SettingsStore {
    public final MutableSharedFlow requests = kotlinx.coroutines.flow.SharedFlowKt.MutableSharedFlow(0, 24, kotlinx.coroutines.channels.BufferOverflow.SUSPEND);
    public final MutableSharedFlow cancelRequests = kotlinx.coroutines.flow.SharedFlowKt.MutableSharedFlow(0, 24, kotlinx.coroutines.channels.BufferOverflow.SUSPEND);
    public final kotlinx.coroutines.flow.SharedFlow requestFlow = kotlinx.coroutines.flow.FlowKt.asSharedFlow(requests);
    public final kotlinx.coroutines.flow.SharedFlow cancelFlow = kotlinx.coroutines.flow.FlowKt.asSharedFlow(cancelRequests);

    @Override
    public final void setState(int i) {
        // tryEmit never suspends; when it returns false the value is dropped and only an error is
        // logged.
        if (!cancelRequests.tryEmit(i)) {
            Map map = kotlin.collections.MapsKt.emptyMap();
            LogBroadcaster.logError(ModelDownloadChannel.class.getSimpleName(), "Emitting cancel model download request failed", map, null);
        }
    }

    @Override
    public final void setConfig(ModelDownloadRequest modelDownloadRequest) {
        Checks.checkNotNullParameter(modelDownloadRequest, "modelDownloadRequest");
        if (!requests.tryEmit(modelDownloadRequest)) {
            Map map = kotlin.collections.MapsKt.emptyMap();
            LogBroadcaster.logError(ModelDownloadChannel.class.getSimpleName(), "Emitting model download request failed", map, null);
        }
    }

    /**
     * observeState carries what setConfig emits; observeConfig carries what setState emits.
     */
    @Override
    public final Flow observeState() {
        return requestFlow;
    }

    @Override
    public final Flow observeConfig() {
        return cancelFlow;
    }
}
