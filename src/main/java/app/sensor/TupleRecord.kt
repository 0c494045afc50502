package app.sensor

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.CollectorData
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.tuple.Tuple
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * A tuple collector's tuple on its way through the processors, which take records: the tuple
 * writers (TupleForwarder, FilterEngineBWriterProcessor) hand it to the filter engine; it is not
 * stored.
 */
class TupleRecord(private val tuple: Tuple) : BaseData(), TupleSource, CollectorData {
    override fun readTuple(): Tuple = tuple

    override fun toString(): String = "TupleRecord($tuple)"

    companion object {
        /** A collector's flow as records: its tuples wrapped, its records as they are. */
        @JvmStatic
        fun records(flow: Flow<*>): Flow<BaseData> = flow.map { it as? BaseData ?: TupleRecord(it as Tuple) }
    }
}
