/*
 * Flow collector that handles each HeartbeatTrigger by asking HeartbeatController to send a
 * heartbeat, but only while the controller's collection flag is on. Otherwise it logs a debug
 * message and drops the trigger.
 */
package app.sensor;

import java.util.Map;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.FlowCollector;


public final class HeartbeatCollector implements FlowCollector {
   public final HeartbeatController heartbeatSender;
   public final kotlinx.coroutines.CoroutineScope source;

   public HeartbeatCollector(HeartbeatController heartbeatSender, kotlinx.coroutines.CoroutineScope source) {
      this.heartbeatSender = heartbeatSender;
      this.source = source;
   }

   @Override
   public final Object emit(Object value, Continuation continuation) {
      HeartbeatTrigger trigger = (HeartbeatTrigger)value;
      HeartbeatController sender = this.heartbeatSender;
      // The flag is read on every emit, so switching it takes effect at the next trigger.
      boolean enabled = sender.heartbeatCollectionEnabled;
      if (enabled) {
         Object result = HeartbeatController.sendHeartbeat(sender, trigger, continuation);
         // The suspension marker is passed up so the flow suspends; a finished send yields Unit.
         return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
      } else {
         Map properties = kotlin.collections.MapsKt.emptyMap();
         // The log tag is the simple class name of the scope object, not of this collector.
         LogBroadcaster.INSTANCE.logDebug(this.source.getClass().getSimpleName(), "Heartbeat collection is off, not creating heartbeat", properties, (Throwable)null);
         return Unit.INSTANCE;
      }
   }
}
