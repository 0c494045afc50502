package app.sensor;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Suspending upload of the tick files on disk, the last step of UploadScheduler.uploadAll.
 */
public interface TickFileUploadFacade {
    Object upload(Continuation<? super Unit> continuation);
}
