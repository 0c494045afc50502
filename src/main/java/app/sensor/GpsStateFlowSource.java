package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.GpsStateBlock;

import checks.Checks;

import java.util.concurrent.TimeUnit;

public final class GpsStateFlowSource implements FlowProvider2 {
    /**
     * One minute equals 60,000 ms.
     */
    public static final long ONE_MINUTE_MILLIS = TimeUnit.MINUTES.toMillis(1L);
    public final GpsStateProvider gpsStateProvider;
    public final kotlinx.coroutines.flow.h_2 stateFlow;

    public GpsStateFlowSource(GpsStateProvider gpsStateProvider) {
        Checks.checkParameter(gpsStateProvider, "gpsStateProvider");
        this.gpsStateProvider = gpsStateProvider;
        // The flow is built once here, and every observeUpdates call returns this same instance.
        this.stateFlow = kotlinx.coroutines.channels.j_2.r(new kotlinx.coroutines.flow.S_2(new GpsStateBlock(this, null)));
    }

    @Override // app.sensor.FlowProvider2
    public final kotlinx.coroutines.flow.h_2 observeUpdates() {
        return this.stateFlow;
    }
}
