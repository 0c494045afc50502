/*
 * Implements ClockSource with the device clocks and the default time zone. Wall-clock values come
 * from System.currentTimeMillis and monotonic values from SystemClock elapsed time. Zone offsets,
 * names and ids are read from TimeZone.getDefault on every call, and timestamp encoding goes
 * through the injected ValueCurve.
 */
package app.sensor;

import android.os.SystemClock;

import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import checks.Checks;

public final class SystemTimeSource implements ClockSource {
    public final ValueCurve encoder;

    public SystemTimeSource(ValueCurve encoder) {
        Checks.checkNotNullParameter(encoder, "encoder");
        this.encoder = encoder;
    }

    @Override
    public final long getCurrentNanos() {
        // Derived from milliseconds, so the last six digits are always zero: 1500 ms gives
        // 1500000000 ns.
        return TimeUnit.MILLISECONDS.toNanos(System.currentTimeMillis());
    }

    @Override
    public final long getElapsedRealtimeNanos() {
        return SystemClock.elapsedRealtimeNanos();
    }

    @Override
    public final long getElapsedRealtime() {
        return SystemClock.elapsedRealtime();
    }

    @Override
    public final long getCurrentMillis() {
        return System.currentTimeMillis();
    }

    @Override
    public final int getOffsetMillis(long timestamp) {
        // Includes any daylight-saving shift in effect at that instant, in milliseconds.
        return TimeZone.getDefault().getOffset(timestamp);
    }

    @Override
    public final int getOffsetHours(long timestamp) {
        // toHours truncates toward zero, so a +5:30 zone (19800000 ms) reports 5 and a -3:30 zone
        // reports -3.
        return (int) TimeUnit.MILLISECONDS.toHours(getOffsetMillis(timestamp));
    }

    @Override
    public final String getZoneName() {
        TimeZone aTimeZone = TimeZone.getDefault();
        // Short US-locale name, with the daylight variant chosen by whether the current date is in
        // DST, not by any passed timestamp.
        String tz = aTimeZone.getDisplayName(aTimeZone.inDaylightTime(new Date()), TimeZone.SHORT, Locale.US);
        Checks.checkNotNullExpressionValue(tz, "timeZone.getDisplayName(\u2026imeZone.SHORT, Locale.US)");
        return tz;
    }

    @Override
    public final String getZoneId() {
        String id = TimeZone.getDefault().getID();
        Checks.checkNotNullExpressionValue(id, "getDefault().id");
        return id;
    }

    @Override
    public final long toEncodedTime(long timestamp) {
        return (long) this.encoder.interpolate(this.encoder.valueAt(timestamp), 11);
    }
}
