package app.sensor;

import java.util.Map;

import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;
import kotlinx.coroutines.flow.Flow;

import app.sensor.LogBroadcaster;
import util.Checks;

/**
 * Two outgoing streams: setConfig emits download requests, setState emits cancel requests as an
 * int. Each is kept (up to 24) until the download stage takes it, so one made before it listens
 * reaches it.
 */
public final class ModelDownloadChannel implements SettingsStore {
    public final Channel requests = ChannelKt.Channel(24, kotlinx.coroutines.channels.BufferOverflow.SUSPEND, null);
    public final Channel cancelRequests = ChannelKt.Channel(24, kotlinx.coroutines.channels.BufferOverflow.SUSPEND, null);
    public final Flow requestFlow = kotlinx.coroutines.flow.FlowKt.receiveAsFlow(requests);
    public final Flow cancelFlow = kotlinx.coroutines.flow.FlowKt.receiveAsFlow(cancelRequests);

    @Override
    public final void setState(int i) {
        // offer never suspends; when it returns false (the buffer is full) the value is dropped and
        // only an error is logged.
        if (!cancelRequests.offer(i)) {
            Map map = kotlin.collections.MapsKt.emptyMap();
            LogBroadcaster.logError(ModelDownloadChannel.class.getSimpleName(), "Emitting cancel model download request failed", map, null);
        }
    }

    @Override
    public final void setConfig(ModelDownloadRequest modelDownloadRequest) {
        Checks.checkNotNullParameter(modelDownloadRequest, "modelDownloadRequest");
        if (!requests.offer(modelDownloadRequest)) {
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
