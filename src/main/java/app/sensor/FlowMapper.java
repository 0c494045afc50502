/*
 * A single Flow class that applies one of twenty transforms to a source flow, chosen by caseIndex.
 * collect subscribes to source through a wrapper collector, built from argument, around the
 * downstream collector. What reaches downstream is decided by that wrapper class. argument is
 * stored as Object and cast only inside collect, so a caseIndex paired with the wrong argument
 * type fails at collection time with ClassCastException, not at construction. Nothing runs before
 * collect is called, and each collection builds a fresh wrapper, so one FlowMapper can be
 * collected repeatedly.
 */
package app.sensor;

import java.util.List;

import kotlin.Unit;
import functions.Function1Like;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class FlowMapper implements Flow {
    /**
     * Chooses the wrapper. 0 to 18 each name one wrapper, and every other value, negatives
     * included, uses LocationTupleFlowMapper.
     */
    public final int caseIndex;
    public final Flow source;
    /**
     * Must be the type cast for caseIndex, for example a ConfiguredMode for 18 or a List for 16.
     */
    public final Object argument;

    /**
     * Parameters arrive as source, argument, caseIndex, unlike the field order above.
     */
    public FlowMapper(Flow source, Object argument, int caseIndex) {
        this.caseIndex = caseIndex;
        this.source = source;
        this.argument = argument;
    }

    /**
     * Follows the suspend convention: it returns COROUTINE_SUSPENDED when the upstream collect
     * suspends, and Unit when collection finishes without suspending.
     */
    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        Object unit = Unit.INSTANCE;
        int index = this.caseIndex;
        Flow source = this.source;
        Object argument = this.argument;
        // each case wraps the downstream collector in the mapper that belongs to the argument's type
        switch (index) {
            case 0:
                {
                    Object result = source.collect(new LocationMapper(collector, (LocationStateSource) argument), continuation);
                    // Passing the marker through lets the caller's continuation resume later. Any
                    // other upstream result means collection is done, and it is reported as Unit
                    // rather than forwarded.
                    return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : unit;
                }
            case 1:
                Object wrapper = source.collect(new WifiInfoMapper(collector, (WifiTupleFlowProvider) argument), continuation);
                return wrapper == CoroutineSingletons.COROUTINE_SUSPENDED ? wrapper : unit;
            case 2:
                Object wrapper1 = source.collect(new CallStateMapper(collector, (CellularStateSource) argument), continuation);
                return wrapper1 == CoroutineSingletons.COROUTINE_SUSPENDED ? wrapper1 : unit;
            case 3:
                Object wrapper2 = source.collect(new PhoneCallInfractionCollector(collector, (ActivityTupleCollector) argument), continuation);
                return wrapper2 == CoroutineSingletons.COROUTINE_SUSPENDED ? wrapper2 : unit;
            case 4:
                Object wrapper3 = source.collect(new ImpactDataLookup(collector, (CrashDetectionController) argument), continuation);
                return wrapper3 == CoroutineSingletons.COROUTINE_SUSPENDED ? wrapper3 : unit;
            case 5:
                // Case 5 takes a caller-supplied Function1Like, not one of the source objects used
                // by most other cases.
                Object wrapper4 = source.collect(new SensorEventTransform(collector, (Function1Like) argument), continuation);
                return wrapper4 == CoroutineSingletons.COROUTINE_SUSPENDED ? wrapper4 : unit;
            case 6:
                Object wrapper5 = source.collect(new ForegroundServiceFlowMapper(collector, (ForegroundServiceController) argument), continuation);
                return wrapper5 == CoroutineSingletons.COROUTINE_SUSPENDED ? wrapper5 : unit;
            case 7:
                Object wrapper6 = source.collect(new UserActivityTransitionMapper(collector, (ActivityRecognitionFlow) argument), continuation);
                return wrapper6 == CoroutineSingletons.COROUTINE_SUSPENDED ? wrapper6 : unit;
            case 8:
                Object wrapper7 = source.collect(new ActivityPredictionCollector(collector, (ActivityRecognitionSource) argument), continuation);
                return wrapper7 == CoroutineSingletons.COROUTINE_SUSPENDED ? wrapper7 : unit;
            case 9:
                Object wrapper8 = source.collect(new AudioTupleMapper(collector, (AudioStateFilter) argument), continuation);
                return wrapper8 == CoroutineSingletons.COROUTINE_SUSPENDED ? wrapper8 : unit;
            case 10:
                Object wrapper9 = source.collect(new SignificantMotionMapper(collector, (BatteryCollector) argument), continuation);
                return wrapper9 == CoroutineSingletons.COROUTINE_SUSPENDED ? wrapper9 : unit;
            case 11:
                Object wrapper10 = source.collect(new AndroidAutoConnectionMapper(collector, (BroadcastFlowAdapter) argument), continuation);
                return wrapper10 == CoroutineSingletons.COROUTINE_SUSPENDED ? wrapper10 : unit;
            case 12:
                Object wrapper11 = source.collect(new FilterEngineFlowMapper(collector, (FilterEngineStarter) argument), continuation);
                return wrapper11 == CoroutineSingletons.COROUTINE_SUSPENDED ? wrapper11 : unit;
            case 13:
                Object wrapper12 = source.collect(new SensorCollectorFlowMapper(collector, (SensorCollector2) argument), continuation);
                return wrapper12 == CoroutineSingletons.COROUTINE_SUSPENDED ? wrapper12 : unit;
            case 14:
                Object wrapper13 = source.collect(new TripCountMapper(collector, (ConfigTupleSource) argument), continuation);
                return wrapper13 == CoroutineSingletons.COROUTINE_SUSPENDED ? wrapper13 : unit;
            case 15:
                Object wrapper14 = source.collect(new ActivityTupleMapper(collector, (ActivityUpdatesFlow) argument), continuation);
                return wrapper14 == CoroutineSingletons.COROUTINE_SUSPENDED ? wrapper14 : unit;
            case 16:
                // The cast only checks for List. Element types are not verified here and surface
                // only when the wrapper reads them.
                Object wrapper15 = source.collect(new BlocklistFilter(collector, (List) argument), continuation);
                return wrapper15 == CoroutineSingletons.COROUTINE_SUSPENDED ? wrapper15 : unit;
            case 17:
                Object wrapper16 = source.collect(new BatteryIntentCollector(collector, (BatteryReceiverHolder) argument), continuation);
                return wrapper16 == CoroutineSingletons.COROUTINE_SUSPENDED ? wrapper16 : unit;
            case 18:
                Object wrapper17 = source.collect(new PairingCollector(collector, (ConfiguredMode) argument), continuation);
                return wrapper17 == CoroutineSingletons.COROUTINE_SUSPENDED ? wrapper17 : unit;
            // Covers caseIndex 19 and any out-of-range value, so a mistyped index silently becomes
            // a location-tuple mapping.
            default:
                Object wrapper18 = source.collect(new LocationTupleFlowMapper(collector, (LocationTupleSource) argument), continuation);
                return wrapper18 == CoroutineSingletons.COROUTINE_SUSPENDED ? wrapper18 : unit;
        }
    }
}
