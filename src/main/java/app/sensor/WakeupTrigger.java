package app.sensor;

import checks.Checks;
import helpers.HashUtil;

import com.dratetec.mobilesdk.sensorengine.internal.WakeupCounter;
import com.dratetec.mobilesdk.sensorengine.internal.WakeupEmitter;
import com.dratetec.mobilesdk.sensorengine.internal.WakeupReason;

import java.util.HashMap;

import kotlin.Pair;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.Flow;

/**
 * Shares wakeup signals. addListener launches an emit into triggerFlow, and every observer reads
 * the single shared flow built over it in scope.
 */
public final class WakeupTrigger implements SensorFlowSource {
    public final CoroutineScope scope;
    public final kotlinx.coroutines.flow.W_2 triggerFlow;
    public final kotlinx.coroutines.flow.P_2 sharedFlow;

    public WakeupTrigger(CoroutineScope scope) {
        Checks.requireParam(scope, "scope");
        this.scope = scope;
        this.triggerFlow = kotlinx.coroutines.flow.k_2.b(0, 0, null, 7);
        this.sharedFlow = kotlinx.coroutines.channels.j_2.O(
            new kotlinx.coroutines.flow.K_2(0, new WakeupCounter(3, null),
                this.triggerFlow),
            scope, kotlinx.coroutines.flow.Y_2.a, 1
        );
    }

    @Override
    public Flow observe() {
        // Every caller gets the same shared instance, not a new flow.
        return this.sharedFlow;
    }

    @Override
    public void addListener(WakeupReason trigger) {
        Checks.requireParam(trigger, "trigger");
        // The emit runs in a launched coroutine, so addListener returns without waiting. The debug
        // log can appear before the emit happens.
        HashUtil.launch(this.scope, null, null, new WakeupEmitter(this, null), 3);
        HashMap map = kotlin.collections.x_2.f1(new Pair("trigger", String.valueOf(trigger)));
        LogBroadcaster.INSTANCE.logDebug(WakeupTrigger.class.getSimpleName(), "Wakeup triggered", map, null);
    }
}
