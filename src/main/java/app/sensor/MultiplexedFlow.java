/*
 * Flow whose collect wraps the downstream collector in one of three mapping collectors, chosen by
 * the mode fixed at construction, and then collects the source flow through that wrapper. Each
 * wrapper receives the ConvertingFlowSource, and nothing from the source is read until collect is
 * called.
 */
package app.sensor;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class MultiplexedFlow implements kotlinx.coroutines.flow.Flow {
    public final int mode;

    public final kotlinx.coroutines.flow.Flow source;

    public final ConvertingFlowSource transform;

    public MultiplexedFlow(kotlinx.coroutines.flow.Flow source, ConvertingFlowSource convertingFlowSource, int mode) {
        this.mode = mode;
        this.source = source;
        this.transform = convertingFlowSource;
    }

    @Override // kotlinx.coroutines.flow.Flow
    public final Object collect(kotlinx.coroutines.flow.FlowCollector collector, kotlin.coroutines.Continuation continuation) {
        Object completion = kotlin.Unit.INSTANCE;
        int mode = this.mode;
        kotlinx.coroutines.flow.Flow source = this.source;
        ConvertingFlowSource convertingFlowSource = this.transform;
        // Mode 0 uses LocationMappingCollector and 1 uses LocationDataMapper, while any other
        // value, such as 2 or -1, uses RecordedLocationMapper. COROUTINE_SUSPENDED is passed back
        // unchanged so the caller suspends; any other result means collection ended, and Unit is
        // returned.
        switch (mode) {
            case 0:
                Object objCollect = source.collect(new LocationMappingCollector(collector, convertingFlowSource), continuation);
                return objCollect == CoroutineSingletons.COROUTINE_SUSPENDED ? objCollect : completion;
            case 1:
                Object objCollect2 = source.collect(new LocationDataMapper(collector, convertingFlowSource), continuation);
                return objCollect2 == CoroutineSingletons.COROUTINE_SUSPENDED ? objCollect2 : completion;
            default:
                Object objCollect3 = source.collect(new RecordedLocationMapper(collector, convertingFlowSource), continuation);
                return objCollect3 == CoroutineSingletons.COROUTINE_SUSPENDED ? objCollect3 : completion;
        }
    }
}
