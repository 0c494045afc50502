/*
 * Suspending task that runs a ConfigCollectLambda built around this instance through
 * HashUtil.runWithContext. It passes the continuation and the value from the provider's
 * getAccelerometerFlow as the context. The SDK configuration and the debug toggle are kept as
 * public fields on the instance that the lambda receives.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.ConfigCollectLambda;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class SdkInitializer implements SuspendTask3 {
   public final sensorengine.SensorEngineSdkConfiguration sdkConfiguration;
   public final FlowProvider dispatcherProvider;
   public final CollectionToggle debugStatsdInterface;

   public SdkInitializer(sensorengine.SensorEngineSdkConfiguration sdkConfiguration, FlowProvider dispatcherProvider, CollectionToggle debugStatsdInterface) {
      common.Checks.checkNotNullParameter(sdkConfiguration, "sdkConfiguration");
      common.Checks.checkNotNullParameter(dispatcherProvider, "dispatcherProvider");
      common.Checks.checkNotNullParameter(debugStatsdInterface, "debugStatsdInterface");
      this.sdkConfiguration = sdkConfiguration;
      this.dispatcherProvider = dispatcherProvider;
      this.debugStatsdInterface = debugStatsdInterface;
   }

   @Override
   public final Object execute(Continuation continuation) {
      Object result = support.HashUtil.runWithContext(continuation, this.dispatcherProvider.getAccelerometerFlow(), new ConfigCollectLambda(this));
      // If the work suspends, the marker is passed up so the caller suspends too. A completed run
      // yields Unit, whatever value it produced.
      if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
         return result;
      } else {
         return Unit.INSTANCE;
      }
   }
}
