/*
 * Coordinates tick-file work through the TransactionRunner. start and stop each run a lambda
 * holding this manager through runInTransaction, flush runs a purge lambda through runExclusive,
 * and upload just calls start. Each method passes COROUTINE_SUSPENDED straight back and otherwise
 * reports Unit.
 */
package app.sensor;

import checks.Params;

import com.dratetec.mobilesdk.sensorengine.internal.TickFilePurgeLambda;
import com.dratetec.mobilesdk.sensorengine.internal.TickFilesStartLambda;
import com.dratetec.mobilesdk.sensorengine.internal.TickFilesStopLambda;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Unit;

public final class TickFileManager implements SuspendLifecycle, TickFileUploadFacade {
    public final SuspendableRefresher uploader;
    public final TickFilePurger2 purger;
    public final TransactionRunner prioritizer;

    /**
     * Parameter names differ from field names; the null-check messages use the parameter names.
     */
    public TickFileManager(SuspendableRefresher allTickFilesUploader, TickFilePurger2 tickFilePurger, TransactionRunner prioritizer) {
        Params.checkNotNull(allTickFilesUploader, "allTickFilesUploader");
        Params.checkNotNull(tickFilePurger, "tickFilePurger");
        Params.checkNotNull(prioritizer, "prioritizer");
        this.uploader = allTickFilesUploader;
        this.purger = tickFilePurger;
        this.prioritizer = prioritizer;
    }

    @Override
    public final Object start(Continuation continuation) {
        TickFilesStartLambda lambda = new TickFilesStartLambda(this);
        // start and stop share the runInTransaction entry point and differ only in the lambda they
        // pass.
        Object a = this.prioritizer.runInTransaction(lambda, continuation);
        return a == CoroutineSingletons.COROUTINE_SUSPENDED ? a : Unit.INSTANCE;
    }

    @Override
    public final Object stop(Continuation continuation) {
        TickFilesStopLambda lambda = new TickFilesStopLambda(this);
        Object a = this.prioritizer.runInTransaction(lambda, continuation);
        return a == CoroutineSingletons.COROUTINE_SUSPENDED ? a : Unit.INSTANCE;
    }

    @Override
    public final Object flush(Continuation continuation) {
        TickFilePurgeLambda lambda = new TickFilePurgeLambda(this);
        // Only flush goes through runExclusive rather than runInTransaction.
        Object b = this.prioritizer.runExclusive(lambda, continuation);
        return b == CoroutineSingletons.COROUTINE_SUSPENDED ? b : Unit.INSTANCE;
    }

    /** As UploadScheduler's tickFileUploadFacade: uploading the tick files is starting the manager. */
    @Override // app.sensor.TickFileUploadFacade
    public final Object upload(Continuation continuation) {
        return start(continuation);
    }
}
