/*
 * Keeps the current DrivingState in a MutableStateFlow that starts at NOT_DRIVING. setState
 * publishes a new value, and getStateFlow hands out a read-only view, so collectors receive the
 * latest state and then each change.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengineinterface.internal.DrivingState;

import checks.Checks;
import engineapi.DrivingStateListener;

public final class DrivingStateHolder implements DrivingStateListener, DrivingStateSource {
   public final kotlinx.coroutines.flow.MutableStateFlow stateFlow;

   public DrivingStateHolder() {
      this.stateFlow = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(DrivingState.NOT_DRIVING);
   }

   @Override
   public kotlinx.coroutines.flow.Flow getStateFlow() {
      return kotlinx.coroutines.flow.FlowKt.asStateFlow(this.stateFlow);
   }

   @Override
   public void setState(DrivingState state) {
      Checks.checkParameterNotNull(state, "state");
      // StateFlow skips values equal to the current one, so setting the same state twice emits
      // only once.
      this.stateFlow.setValue(state);
   }
}
