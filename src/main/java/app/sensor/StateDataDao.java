/*
 * Suspending data-access operations for StateData rows: delete a timestamp range, insert in bulk,
 * and read a bounded batch before a timestamp. It also has a non-suspending vararg insert.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.StateData;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface StateDataDao extends BaseDataDao<StateData> {
    @Override
    Object deleteBetween(long from, long to, Continuation<? super kotlin.Unit> continuation);

    @Override
    Object insertAll(List<StateData> items, Continuation<? super kotlin.Unit> continuation);

    @Override
    Object getBetween(long limit, long beforeTimestamp, Continuation<? super List<StateData>> continuation);

    void insert(StateData... items);
}
