/*
 * Wraps an upstream Flow so that collecting it sends every upstream value into a
 * GeofenceExitDetector. The detector is built from the scheduler, the configuration and the
 * holder, and is given the downstream collector.
 */
package app.sensor;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class GeofenceEventFlow implements Flow {
   public final Flow upstream;
   public final SensorReading2 holder;
   public final GeofenceConfiguration configuration;
   public final GeofenceCollector scheduler;

   public GeofenceEventFlow(Flow upstream, SensorReading2 holder, GeofenceConfiguration configuration, GeofenceCollector scheduler) {
      this.upstream = upstream;
      this.holder = holder;
      this.configuration = configuration;
      this.scheduler = scheduler;
   }

   @Override
   public final Object collect(FlowCollector collector, Continuation continuation) {
      Object result = this.upstream.collect(new GeofenceExitDetector(this.scheduler, this.configuration, this.holder, collector), continuation);
      // The suspension marker is returned unchanged so the caller suspends too. Any other
      // completion result is replaced by Unit.
      return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
   }
}
