/*
 * Controls a periodic WorkManager job for TickFilePurgeWorker under the unique name
 * "TickFilePurgeWorker". start() cancels that unique work. stop() builds a periodic request with
 * no network requirement, logs its work spec through Telemetry and enqueues it under the same
 * name.
 */
package app.sensor;

import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.dratetec.mobilesdk.sensorengine.internal.tickuploader.TickFilePurgeWorker;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public final class TickFilePurgeScheduler implements Startable {

    public final WorkManager workManager;

    public TickFilePurgeScheduler(WorkManager workManager) {
        runtime.Checks.checkParameter(workManager, "workManager");
        this.workManager = workManager;
    }

    @Override // app.sensor.Startable
    public final void start() {
        // Must use the same unique name as the enqueue in stop(), or the cancel misses the
        // scheduled job.
        this.workManager.cancelUniqueWork("TickFilePurgeWorker");
    }

    @Override // app.sensor.Startable
    public final void stop() {
        NetworkType networkType = NetworkType.NOT_REQUIRED;
        LinkedHashSet linkedHashSet = new LinkedHashSet();
        NetworkType networkType2 = NetworkType.NOT_REQUIRED;
        runtime.Checks.checkParameter(networkType2, "networkType");
        Set contentUriTriggers = kotlin.collections.CollectionsKt.toSet(linkedHashSet);
        // NOT_REQUIRED lets the purge run with or without connectivity.
        Constraints constraints = new Constraints.Builder().setRequiredNetworkType(networkType2).build();
        Class<TickFilePurgeWorker> cls = TickFilePurgeWorker.class;
        // Runs every 12 hours, retrying with exponential backoff starting at one minute.
        PeriodicWorkRequest workRequest = (PeriodicWorkRequest) ((PeriodicWorkRequest.Builder) ((PeriodicWorkRequest.Builder) new PeriodicWorkRequest.Builder(cls, 12L, TimeUnit.HOURS).setConstraints(constraints)).setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 1L, TimeUnit.MINUTES)).build();
        Telemetry.INSTANCE.logWarning(TickFilePurgeScheduler.class.getSimpleName(), "Enqueuing tick purge worker", kotlin.collections.MapsKt.mapOf(new kotlin.Pair("workRequest", workRequest.getWorkSpec().toString())), null);
        // KEEP leaves any already scheduled job with this name in place and drops the new request,
        // so repeated stop() calls do not restart the period. Only after start() cancels the job
        // does the next stop() schedule it afresh.
        this.workManager.enqueueUniquePeriodicWork("TickFilePurgeWorker", ExistingPeriodicWorkPolicy.KEEP, workRequest);
    }
}
