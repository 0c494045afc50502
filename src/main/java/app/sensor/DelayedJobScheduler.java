/*
 * Keeps one delayed coroutine job for uploads in pendingJob. scheduleUpload launches a
 * DelayedRateSetter job in the given scope, swaps it in and cancels whichever job it replaced.
 * cancelUpload clears the slot and cancels the job it held.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.DelayedRateSetter;

import java.util.concurrent.atomic.AtomicReference;

import util.HashUtil;

public final class DelayedJobScheduler implements UploadScheduler2 {
    public final StatusListener wakeupHandler;
    public final kotlinx.coroutines.CoroutineScope scope;
    public final AtomicReference pendingJob;

    @Override
    public final void cancelUpload() {
        // Reading and clearing happen in one atomic step; an empty slot makes this a no-op.
        kotlinx.coroutines.Job oldJob = (kotlinx.coroutines.Job) this.pendingJob.getAndSet(null);
        if (oldJob != null) {
            oldJob.cancel(null);
        }
    }

    @Override
    public final void scheduleUpload(long delayMs, int rate) {
        AtomicReference pendingJob = this.pendingJob;
        DelayedRateSetter lambda = new DelayedRateSetter(delayMs, this, rate, null);
        // The new job is launched before the swap, so the replaced job is cancelled only
        // afterwards; two calls in a row leave only the second job pending.
        kotlinx.coroutines.Job oldJob = (kotlinx.coroutines.Job) pendingJob.getAndSet(HashUtil.launch(this.scope, null, null, lambda, 3));
        if (oldJob != null) {
            oldJob.cancel(null);
        }
    }

    public DelayedJobScheduler(StatusListener wakeupHandler, kotlinx.coroutines.CoroutineScope scope) {
        this.wakeupHandler = wakeupHandler;
        this.scope = scope;
        this.pendingJob = new AtomicReference(null);
    }
}
