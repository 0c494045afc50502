/*
 * Interval constants in milliseconds: 15 minutes is 900000, 15 seconds is 15000 and 5 seconds is
 * 5000. A zero default value sits alongside them.
 */
package app.sensor;

import java.util.concurrent.TimeUnit;

public abstract class TimeIntervals {
   public static final int DEFAULT_VALUE = 0;
   public static final long LONG_INTERVAL_MS = TimeUnit.MINUTES.toMillis(15L);
   public static final long RETRY_INTERVAL_MS = TimeUnit.SECONDS.toMillis(15L);
   public static final long SHORT_INTERVAL_MS;

   static {
      TimeUnit unit = TimeUnit.SECONDS;
      SHORT_INTERVAL_MS = unit.toMillis(5L);
   }
}
