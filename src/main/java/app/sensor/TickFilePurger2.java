/*
 * A suspending purge of tick files within the given TickFilePurgeScope, resuming with Unit when it
 * completes.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.tickuploader.model.TickFilePurgeScope;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface TickFilePurger2 {
    Object purge(TickFilePurgeScope tickFilePurgeScope, Continuation<? super Unit> continuation);
}
