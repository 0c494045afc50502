/*
 * Exposes Play Services' main-thread executor as a constant.
 */
package tasks;

import com.google.android.gms.tasks.TaskExecutors;
import java.util.concurrent.Executor;

/** Play Services' TaskExecutors. */
public final class TaskRunners {
    /**
     * Runnables passed to this executor run on the Android main thread.
     */
    public static final Executor MAIN_THREAD = TaskExecutors.MAIN_THREAD;

    private TaskRunners() {
    }
}
