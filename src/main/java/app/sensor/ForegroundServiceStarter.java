/*
 * Counts failures in an atomic counter that start clears and stop advances. While fewer than three
 * failures have been recorded since the last start, stop logs a retry and calls
 * setForeground(false) on a controller fetched from the lazy provider. Otherwise stop only logs an
 * error.
 */
package app.sensor;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Retries starting the foreground service a limited number of times after failures.
 */
public final class ForegroundServiceStarter implements SensorLifecycle {

    public final inject.LazyProvider managerProvider;

    public final AtomicInteger attemptCounter;

    public ForegroundServiceStarter(inject.LazyProvider managerProvider) {
        checks.Checks.checkNotNullParameter(managerProvider, "managerProvider");

        this.managerProvider = managerProvider;
        this.attemptCounter = new AtomicInteger();
    }

    @Override
    public void start() {

        attemptCounter.set(0);
    }

    @Override
    public void stop() {

        // getAndIncrement returns the count before this failure. The logged attempts therefore run
        // 0, 1, 2 for retries and 3 for the first error, and later calls keep logging errors with
        // 4, 5 and so on until start resets the counter.
        final int attempt = attemptCounter.getAndIncrement();

        if (attempt < 3) {
            // The controller is resolved only when a retry is actually made, and the provider's
            // result is cast to ForegroundServiceController2.
            final ForegroundServiceController2 controller = (ForegroundServiceController2) managerProvider.get();

            final Map payload = kotlin.collections.MapsKt.mapOf(new kotlin.Pair("attempts", String.valueOf(attempt)));
            LogBroadcaster.logInfo(ForegroundServiceStarter.class.getSimpleName(), "Failed to start foreground service, will retry.", payload, null);

            controller.setForeground(false);
        } else {

            final Map payload = kotlin.collections.MapsKt.mapOf(new kotlin.Pair("attempts", String.valueOf(attempt)));
            LogBroadcaster.logError(ForegroundServiceStarter.class.getSimpleName(), "Failed to start foreground service at final attempt.", payload, null);
        }
    }
}
