/*
 * Lets listeners request a wakeup and exposes a shared flow of values folded over those requests.
 * scan combines each trigger emission into an accumulator that starts at 0, using WakeupCounter.
 * shareIn starts this eagerly in scope and replays the latest value to new observers.
 */
package app.sensor;

import checks.Checks;
import helpers.HashUtil;

import com.dratetec.mobilesdk.sensorengine.internal.WakeupCounter;
import com.dratetec.mobilesdk.sensorengine.internal.WakeupEmitter;
import com.dratetec.mobilesdk.sensorengine.internal.SourceListener;

import java.util.HashMap;

import kotlin.Pair;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.Flow;

public final class WakeupTrigger implements SensorFlowSource {
    public final CoroutineScope scope;
    public final kotlinx.coroutines.flow.MutableSharedFlow triggerFlow;
    public final kotlinx.coroutines.flow.SharedFlow sharedFlow;

    public WakeupTrigger(CoroutineScope scope) {
        Checks.requireParam(scope, "scope");
        this.scope = scope;
        // With zero replay, zero extra buffer and SUSPEND, an emit waits until every current
        // subscriber takes the value. The eagerly shared scan is the subscriber.
        this.triggerFlow = kotlinx.coroutines.flow.SharedFlowKt.MutableSharedFlow(0, 0, kotlinx.coroutines.channels.BufferOverflow.SUSPEND);
        this.sharedFlow = kotlinx.coroutines.flow.FlowKt.shareIn(
            kotlinx.coroutines.flow.FlowKt.scan(this.triggerFlow, 0, new WakeupCounter(3, null)),
            scope, kotlinx.coroutines.flow.SharingStarted.Companion.getEagerly(), 1
        );
    }

    @Override
    public Flow observe() {
        return this.sharedFlow;
    }

    @Override
    public void addListener(SourceListener trigger) {
        // The listener is not stored; it appears only in its string form in the log below.
        Checks.requireParam(trigger, "trigger");
        // The emit happens in a new coroutine in scope, so addListener returns at once and the log
        // below may be written before the value is processed.
        HashUtil.launch(this.scope, null, null, new WakeupEmitter(this, null), 3);
        HashMap map = kotlin.collections.MapsKt.hashMapOf(new Pair("trigger", String.valueOf(trigger)));
        LogBroadcaster.INSTANCE.logDebug(WakeupTrigger.class.getSimpleName(), "Wakeup triggered", map, null);
    }
}
