package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.ServiceStateCombineLambda;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Collector of ForegroundServiceController's combined states (case 5, the only one in the tree):
 * passes the action each state calls for to updateForegroundService.
 */
public final class ServiceActionCollector implements FlowCollector {
    public final int caseIndex;
    public final ForegroundServiceController controller;

    public ServiceActionCollector(int caseIndex, ForegroundServiceController controller) {
        this.caseIndex = caseIndex;
        this.controller = controller;
    }

    @Override
    public Object emit(Object value, Continuation continuation) {
        this.controller.updateForegroundService(((ServiceStateCombineLambda.State) value).action);
        return Unit.INSTANCE;
    }
}
