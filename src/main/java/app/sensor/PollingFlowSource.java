package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.PollingBlock;

import kotlinx.coroutines.flow.Flow;

public final class PollingFlowSource implements WindowedFlowProvider {

    @Override
    public final Flow flowFor(long interval) {
        PollingBlock block = new PollingBlock(2, null);
        return new kotlinx.coroutines.flow.S_2(block);
    }
}
