/*
 * Maps LocalDate to and from epoch milliseconds at UTC midnight; null maps to null in both
 * directions.
 */
package com.talvario.mobilesdk.util.internal;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.chrono.ChronoLocalDateTime;

public final class LocalDateConverter {
    /**
     * Time of day is dropped: 0 and 86399999 give the same date, and toEpochMillis returns 0 for
     * that date.
     */
    public final LocalDate toLocalDate2(Long l) {
        return l != null ? LocalDateTime.ofInstant(Instant.ofEpochMilli(l.longValue()), ZoneOffset.UTC).toLocalDate() : null;
    }

    public final Long toEpochMillis(LocalDate localDate) {
        Instant instant = null;
        ChronoLocalDateTime atStartOfDay = localDate != null ? localDate.atStartOfDay() : null;
        if (atStartOfDay != null) {
            instant = atStartOfDay.toInstant(ZoneOffset.UTC);
        }
        if (instant != null) {
            return Long.valueOf(instant.toEpochMilli());
        }
        return null;
    }
}
