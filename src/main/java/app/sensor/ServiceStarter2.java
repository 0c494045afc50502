/*
 * Keeps a foreground service in line with a requested on/off flag, under one lock. start and stop
 * change shouldStart, logging only real changes, and then call reconcile; pause and reset also
 * call reconcile after setting state. startState and retryState are integer codes shared by all
 * methods, and the service Intent is created on first use.
 */
package app.sensor;

import android.content.Context;
import android.content.Intent;

import app.compat.ContextHelper;
import app.runtime.KotlinChecks;
import app.util.HashUtil;

import com.dratetec.mobilesdk.sensorengine.internal.ServiceIntentFactory;

import java.util.Map;

import kotlin.Pair;

public final class ServiceStarter2 implements SensorController {
    public final Context context;
    public final SensorLifecycle serviceStartRetry;
    public final kotlin.Lazy serviceIntent;
    public boolean shouldStart;
    /**
     * Starts at 1, the only value from which reconcile tries a start; a successful start sets it
     * to 3, and a stop from 2 sets it to 4.
     */
    public int startState;
    /**
     * A value of 1 allows a start attempt; a value of 2 marks a failed start, after which
     * reconcile hands over to serviceStartRetry.
     */
    public int retryState;
    public final Object lock;

    public ServiceStarter2(Context context, SensorLifecycle serviceStartRetry) {
        KotlinChecks.checkNotNullParameter(context, "context");
        KotlinChecks.checkNotNullParameter(serviceStartRetry, "serviceStartRetry");
        this.context = context;
        this.serviceStartRetry = serviceStartRetry;
        this.startState = 1;
        this.retryState = 1;
        this.lock = new Object();
        this.serviceIntent = kotlin.LazyKt.lazy(new ServiceIntentFactory(this));
    }

    @Override
    public final void start() {
        synchronized (this.lock) {
            if (!this.shouldStart) {
                Map mapOf = HashUtil.mapOf(new Pair<>("shouldStart", String.valueOf(true)));
                LogBroadcaster logBroadcaster = LogBroadcaster.INSTANCE;
                String simpleName = ServiceStarter2.class.getSimpleName();
                logBroadcaster.logDebug(simpleName, "shouldServiceStart changed", mapOf, null);
                this.shouldStart = true;
            }
            reconcile();
        }
    }

    @Override
    public final void stop() {
        synchronized (this.lock) {
            if (this.shouldStart) {
                Map mapOf = HashUtil.mapOf(new Pair<>("shouldStart", String.valueOf(false)));
                LogBroadcaster logBroadcaster = LogBroadcaster.INSTANCE;
                String simpleName = ServiceStarter2.class.getSimpleName();
                logBroadcaster.logDebug(simpleName, "shouldServiceStart changed", mapOf, null);
                this.shouldStart = false;
            }
            reconcile();
        }
    }

    @Override
    public final void pause() {
        synchronized (this.lock) {
            this.startState = 1;
            reconcile();
        }
    }

    @Override
    public final void resume() {
        synchronized (this.lock) {
            this.startState = 2;
            // resume stops the service and records code 4 and retryState 2 without calling
            // reconcile.
            this.context.stopService((Intent) this.serviceIntent.getValue());
            this.startState = 4;
            this.retryState = 2;
        }
    }

    @Override
    public final void reset() {
        synchronized (this.lock) {
            this.startState = 2;
            // startState is set to 2 first, so with shouldStart true the reconcile that follows
            // does nothing; with shouldStart false it stops the service and sets startState to 4.
            this.serviceStartRetry.start();
            this.retryState = 1;
            reconcile();
        }
    }

    // Brings the service in line with shouldStart, retrying a failed start through serviceStartRetry.
    public final void reconcile() {
        // start, stop, pause and reset call this while holding lock. Example trace: with
        // shouldStart true, startState 1 and retryState 1, it calls startForegroundService and
        // sets startState to 3; if that throws, retryState becomes 2 and the recursive call resets
        // it to 1 and calls serviceStartRetry.stop.
        if (this.shouldStart) {
            if (this.startState == 1) {
                if (this.retryState == 1) {
                    try {
                        Intent intent = (Intent) this.serviceIntent.getValue();
                        Object compatLock = ContextHelper.lock;
                        androidx.core.content.ContextCompat.startForegroundService(this.context, intent);
                        this.startState = 3;
                        return;
                    } catch (Throwable th) {
                        this.retryState = 2;
                        // The recursion goes only one level deep, because retryState is now 2 and
                        // the next pass makes no start attempt.
                        reconcile();
                        return;
                    }
                }
                this.retryState = 1;
                this.serviceStartRetry.stop();
                return;
            }
            return;
        }
        this.serviceStartRetry.start();
        this.retryState = 1;
        if (this.startState == 2) {
            Context context = this.context;
            kotlin.Lazy intentRef = this.serviceIntent;
            context.stopService((Intent) intentRef.getValue());
            this.startState = 4;
        }
    }
}
