package com.talvario.mobilesdk.util.internal;

import java.time.Instant;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.chrono.ChronoZonedDateTime;

public final class ZonedDateTimeConverter {
    /**
     * Null maps to null in both directions. The long is epoch milliseconds read in UTC, so 1500
     * means 1.5 s after the epoch.
     */
    public final ZonedDateTime toZonedDateTime(Long l) {
        if (l != null) {
            return Instant.ofEpochMilli(l.longValue()).atZone(ZoneOffset.UTC);
        }
        return null;
    }

    public final Long toEpochMillis(ZonedDateTime zonedDateTime) {
        if (zonedDateTime != null) {
            // Converting to UTC keeps the instant. toEpochMilli drops sub-millisecond nanos, and
            // the original zone is not stored.
            ChronoZonedDateTime withZoneSameInstant = zonedDateTime.withZoneSameInstant(ZoneOffset.UTC);
            if (withZoneSameInstant != null) {
                Instant instant = withZoneSameInstant.toInstant();
                if (instant != null) {
                    return Long.valueOf(instant.toEpochMilli());
                }
            }
        }
        return null;
    }
}
