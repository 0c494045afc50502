/*
 * Adapts a Play services activity transition event to TimestampedValues: the timestamp is its
 * elapsed-realtime nanoseconds, the first value is its activity type and the second is its
 * transition type.
 */
package app.sensor;

import com.google.android.gms.location.ActivityTransitionEvent;
import util.Checks;

public final class ActivityTransitionWrapper implements TimestampedValues {
    public final ActivityTransitionEvent event;
    public final long elapsedTimeNanos;

    public ActivityTransitionWrapper(ActivityTransitionEvent src) {
        Checks.checkNotNullParameter(src, "src");
        this.event = src;
        // The timestamp is copied once here, so getTimestamp never calls back into the event.
        this.elapsedTimeNanos = src.getElapsedRealTimeNanos();
    }

    @Override // app.sensor.TimestampedValues
    public long getTimestamp() {
        return this.elapsedTimeNanos;
    }

    @Override // app.sensor.TimestampedValues
    public int getFirstValue() {
        return this.event.getActivityType();
    }

    @Override // app.sensor.TimestampedValues
    public int getSecondValue() {
        return this.event.getTransitionType();
    }
}
