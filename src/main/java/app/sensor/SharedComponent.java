package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.tickuploader.model.TickFilePurgeScope;

/**
 * The parts of the running engine that the WorkManager workers reach through
 * {@link GlobalHolder#sharedInstance}: the tick file manager, the batch upload steps, the heartbeat
 * upload job and the tick file purger.
 */
public interface SharedComponent {
    /**
     * Tick file uploads: start uploads the tick files on disk, flush purges them.
     */
    SuspendLifecycle suspendLifecycle();

    /**
     * Runs heartbeat flush, batch upload, heartbeat upload and tick upload in turn.
     */
    UploadScheduler uploadScheduler();

    /**
     * Uploads the stored heartbeats.
     */
    SuspendJob heartbeatUploadJob();

    /**
     * Deletes tick files of the given {@link TickFilePurgeScope}.
     */
    TickFilePurger2 tickFilePurger();

    /**
     * Downloads model files.
     */
    ModelApi modelApi();

    /**
     * Saves a downloaded model file into its destination directory.
     */
    SampleSource modelSaver();
}
