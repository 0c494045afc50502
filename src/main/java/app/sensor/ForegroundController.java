/*
 * Turns recording-service foreground mode on and off through a local broadcast. setForeground
 * registers a RecordingServiceStarterReceiver, built on the same SensorController, for the
 * start-foreground action, then broadcasts that action so the receiver handles it. start()
 * reverses this: it unregisters the receiver, clears the flag and calls stop on the controller.
 * stop() does nothing.
 */
package app.sensor;

import android.content.Intent;
import android.content.IntentFilter;

import com.dratetec.mobilesdk.sensorengine.internal.service.RecordingServiceStarterReceiver;

import checks.Checks;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import app.sensor.LogBroadcaster;

public final class ForegroundController implements ForegroundServiceController2 {
   public final SensorController serviceStarter;
   public final androidx.localbroadcastmanager.content.LocalBroadcastManager localBroadcastManager;
   /**
    * True from the first setForeground call until start(), which is when the receiver is
    * registered.
    */
   public final AtomicBoolean startRequested;
   public final RecordingServiceStarterReceiver starterReceiver;

   public ForegroundController(SensorController serviceStarter, androidx.localbroadcastmanager.content.LocalBroadcastManager localBroadcastManager) {
      Checks.checkParameterNotNull(serviceStarter, "serviceStarter");
      Checks.checkParameterNotNull(localBroadcastManager, "localBroadcastManager");
      this.serviceStarter = serviceStarter;
      this.localBroadcastManager = localBroadcastManager;
      this.startRequested = new AtomicBoolean(false);
      this.starterReceiver = new RecordingServiceStarterReceiver(serviceStarter);
   }

   @Override
   public void start() {
      Map logExtras = kotlin.collections.MapsKt.emptyMap();
      LogBroadcaster.logDebug(ForegroundController.class.getSimpleName(), "Direct stop foreground", logExtras, null);
      // Unregistering happens first, so a start-foreground broadcast sent after this point no
      // longer reaches the receiver.
      this.localBroadcastManager.unregisterReceiver(this.starterReceiver);
      this.startRequested.set(false);
      this.serviceStarter.stop();
   }

   @Override
   public void setForeground(boolean enabled) {
      Map logExtras = kotlin.collections.MapsKt.emptyMap();
      LogBroadcaster.logDebug(ForegroundController.class.getSimpleName(), "Direct start foreground", logExtras, null);
      // getAndSet is atomic, so among concurrent callers only the first registers the receiver,
      // and later calls only broadcast.
      boolean alreadyRequested = this.startRequested.getAndSet(true);
      androidx.localbroadcastmanager.content.LocalBroadcastManager broadcastManager = this.localBroadcastManager;
      if (!alreadyRequested) {
         IntentFilter filter = new IntentFilter("com.dratetec.mobilesdk.sensorengine.ACTION_START_FOREGROUND");
         broadcastManager.registerReceiver(this.starterReceiver, filter);
      }

      // The action is broadcast on every call, including when the receiver was already registered.
      broadcastManager.sendBroadcast(new Intent("com.dratetec.mobilesdk.sensorengine.ACTION_START_FOREGROUND"));
   }

   @Override
   public void stop() {
   }
}
