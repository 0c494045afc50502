/*
 * Data-access contract with a reactive read and a suspending write. observeTable returns a Flow
 * for one TableGroup, with its element type left untyped, and uploadBatches takes a list of
 * DataBatch.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.uploader.model.DataBatch;
import com.dratetec.mobilesdk.sensorengine.internal.uploader.model.TableGroup;

import kotlin.Unit;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public interface BatchRepository {
    Flow observeTable(TableGroup tableGroup);

    /**
     * Suspending upload of the list. It completes with Unit.
     */
    Object uploadBatches(List<DataBatch> list, Continuation<? super kotlin.Unit> continuation);
}
