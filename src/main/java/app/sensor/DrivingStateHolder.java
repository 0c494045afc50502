package app.sensor;

import com.dratetec.mobilesdk.sensorengineinterface.internal.DrivingState;

import checks.Checks;
import engine.DrivingStateListener;

/**
 * Keeps the latest DrivingState, starting as NOT_DRIVING. setState rejects null.
 */
public final class DrivingStateHolder implements DrivingStateListener, StateFlowSource {
   public final kotlinx.coroutines.flow.f0_2 stateFlow;

   public DrivingStateHolder() {
      this.stateFlow = kotlinx.coroutines.flow.k_2.c(DrivingState.NOT_DRIVING);
   }

   @Override
   public kotlinx.coroutines.flow.h_2 getStateFlow() {
      return new kotlinx.coroutines.flow.Q_2(this.stateFlow);
   }

   @Override
   public void setState(DrivingState state) {
      Checks.checkParameterNotNull(state, "state");
      this.stateFlow.j(state);
   }
}
