/*
 * Keeps a running total of the emitted values and reports whether it is positive; setRate launches
 * RetryWithDelayLambda in the given scope.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.IntSumLambda;
import com.dratetec.mobilesdk.sensorengine.internal.RetryWithDelayLambda;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

import support.Checks;
import util.HashUtil;

public final class ValueStream implements RateController {
    public final CoroutineScope scope;
    public final MutableSharedFlow inputFlow;
    public final SharedFlow outputFlow;

    public ValueStream(CoroutineScope coroutineScope) {
        Checks.checkParameter(coroutineScope, "coroutineScope");
        this.scope = coroutineScope;
        MutableSharedFlow input = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
        this.inputFlow = input;
        // scan emits this 0 first, so outputFlow replays 0 before any input arrives.
        Integer initialSum = 0;
        // Running sum of the emitted values, shared eagerly with a replay of one.
        this.outputFlow = FlowKt.shareIn(FlowKt.scan(input, initialSum, new IntSumLambda()), coroutineScope,
                kotlinx.coroutines.flow.SharingStarted.Companion.getEagerly(), 1);
    }

    @Override
    public Flow getFlow() {
        // A positive sum maps to true: sums 0, 1, 2, 1, 0 give false, true, true, true, false,
        // which distinctUntilChanged emits as false, true, false.
        return FlowKt.distinctUntilChanged(FlowKt.map(this.outputFlow, (sum, continuation) -> (Integer) sum > 0));
    }

    @Override
    public void setRate(double rate) {
        // Returns at once; the launched coroutine runs in scope and is cancelled along with it.
        HashUtil.launch(this.scope, null, null, new RetryWithDelayLambda(this, rate), 3);
    }
}
