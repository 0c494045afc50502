/*
 * Turns a GPS state provider into a flow of state changes, built once in the constructor and
 * returned as the same instance by every observeUpdates call.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.GpsStateBlock;

import checks.Checks;

import java.util.concurrent.TimeUnit;

public final class GpsStateFlowSource implements FlowProvider2 {
    /**
     * One minute, that is 60000 milliseconds.
     */
    public static final long TIMEOUT_MILLIS = TimeUnit.MINUTES.toMillis(1L);
    public final GpsStateProvider gpsStateSource;
    public final kotlinx.coroutines.flow.Flow stateFlow;

    public GpsStateFlowSource(GpsStateProvider gpsStateProvider) {
        Checks.checkParameter(gpsStateProvider, "gpsStateProvider");
        this.gpsStateSource = gpsStateProvider;
        // flow is cold, so each collector runs its own GpsStateBlock; distinctUntilChanged drops a
        // value equal to the one just before it, e.g. A, A, B arrives as A, B.
        this.stateFlow = kotlinx.coroutines.flow.FlowKt.distinctUntilChanged(kotlinx.coroutines.flow.FlowKt.flow(new GpsStateBlock(this, null)));
    }

    @Override // app.sensor.FlowProvider2
    public final kotlinx.coroutines.flow.Flow observeUpdates() {
        return this.stateFlow;
    }
}
