package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.StartStopTupleTracker;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.tuple.Tuple;

import checks.Checks;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

/**
 * The filter engine's tuple writer with the start delay (the start-delay part that ComponentProvider2
 * case 5 gives a tuple sink and a DelayUntilStartConfig): the tuples pass through
 * StartStopTupleTracker in the order they come, so that before a drive's HIGH start tuple each is
 * held for at most the config's hold time, and then reach the wrapped sink.
 */
public final class DelayUntilStartTupleSink implements TupleConsumer {
    public final Channel<Tuple> tuples = ChannelKt.Channel(Channel.UNLIMITED, BufferOverflow.SUSPEND, null);

    public DelayUntilStartTupleSink(TupleConsumer tupleSink, DelayUntilStartConfig config, CoroutineScope scope) {
        Checks.checkNotNullParameter(tupleSink, "tupleSink");
        Checks.checkNotNullParameter(config, "config");
        Checks.checkNotNullParameter(scope, "scope");
        Flow<Tuple> released = new StartStopTupleTracker(FlowKt.receiveAsFlow(tuples), config).tuples();
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> released.collect((tuple, c2) -> tupleSink.consume(tuple, (Continuation) c2), c));
    }

    @Override
    public Object consume(Tuple tuple, Continuation continuation) {
        return tuples.send(tuple, continuation);
    }
}
