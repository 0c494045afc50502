/*
 * Controls one unique WorkManager job named DailyHeartbeat. start() cancels it and logs the
 * cancellation, while stop() enqueues it as a periodic DailyHeartbeatWorker request and logs the
 * scheduling.
 */
package app.sensor;

import androidx.work.BackoffPolicy;
import androidx.work.ExistingPeriodicWorkPolicy;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.heartbeat.DailyHeartbeatWorker;

import java.util.Map;
import java.util.concurrent.TimeUnit;

public final class DailyHeartbeatScheduler implements StartStopListener {
    public final androidx.work.WorkManager workManager;

    public DailyHeartbeatScheduler(androidx.work.WorkManager workManager) {
        common.Checks.checkNotNullParameter(workManager, "workManager");
        this.workManager = workManager;
    }

    @Override
    public final void start() {
        androidx.work.WorkManager wm = workManager;
        String label = "DailyHeartbeat";
        // Cancelling by unique name works whether or not the job is enqueued. The name must match
        // the one used in stop() for the two calls to act on the same job.
        wm.cancelUniqueWork(label);

        Map topicLevel = kotlin.collections.MapsKt.emptyMap();
        Telemetry.INSTANCE.logInfo(DailyHeartbeatScheduler.class.getSimpleName(),
                "Scheduled daily heartbeats cancelled",
                topicLevel, null);
    }

    @Override
    public final void stop() {
        // The request repeats every 4 hours, and failed runs retry with exponential backoff
        // starting at 1 minute.
        androidx.work.PeriodicWorkRequest.Builder req =
                new androidx.work.PeriodicWorkRequest.Builder(DailyHeartbeatWorker.class, 4L, TimeUnit.HOURS);
        androidx.work.PeriodicWorkRequest workReq =
                req.setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 1L, TimeUnit.MINUTES)
                        .build();
        // KEEP leaves an already enqueued job with this name in place and drops the new request,
        // so repeated calls do not reset its schedule.
        workManager.enqueueUniquePeriodicWork("DailyHeartbeat", ExistingPeriodicWorkPolicy.KEEP, workReq);

        Telemetry.INSTANCE.logInfo(
                DailyHeartbeatScheduler.class.getSimpleName(),
                "Daily heartbeats scheduled", kotlin.collections.MapsKt.emptyMap(), null);
    }
}
