package app.sensor;

import androidx.work.BackoffPolicy;
import androidx.work.ExistingPeriodicWorkPolicy;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.heartbeat.DailyHeartbeatWorker;

import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Both methods use the work label "DailyHeartbeat", which must stay the same in each.
 */
public final class DailyHeartbeatScheduler implements StartStopListener {
    public final androidx.work.z_2 workManager;

    public DailyHeartbeatScheduler(androidx.work.z_2 workManager) {
        common.Checks.checkNotNullParameter(workManager, "workManager");
        this.workManager = workManager;
    }

    @Override
    public final void start() {
        androidx.work.z_2 wm = workManager;
        String label = "DailyHeartbeat";
        wm.a(label);

        Map topicLevel = kotlin.collections.x_2.d1();
        Telemetry.INSTANCE.logInfo(DailyHeartbeatScheduler.class.getSimpleName(),
                "Scheduled daily heartbeats cancelled",
                topicLevel, null);
    }

    @Override
    public final void stop() {
        // The period is 4 hours, and a retry backs off exponentially from 1 minute.
        androidx.work.w_2 req =
                new androidx.work.w_2(DailyHeartbeatWorker.class, 4L, TimeUnit.HOURS);
        androidx.work.x_2 workReq =
                req.e(BackoffPolicy.EXPONENTIAL, 1L, TimeUnit.MINUTES)
                        .b();
        // KEEP is passed with the same label used in start().
        workManager.b("DailyHeartbeat", ExistingPeriodicWorkPolicy.KEEP, workReq);

        Telemetry.INSTANCE.logInfo(
                DailyHeartbeatScheduler.class.getSimpleName(),
                "Daily heartbeats scheduled", kotlin.collections.x_2.d1(), null);
    }
}
