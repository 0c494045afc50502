package app.sensor;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface StateRepository {
    /**
     * Every operation suspends and delivers its result through the continuation.
     */
    Object deleteDataInRange(long startTime, long endTime, Continuation<? super kotlin.Unit> continuation);

    Object getLatestState(Continuation<? super CollectOnlyPeriodData> continuation);

    Object saveState(CollectOnlyPeriodData collectOnlyPeriodData, Continuation<? super kotlin.Unit> continuation);

    Object clearState(Continuation<? super kotlin.Unit> continuation);
}
