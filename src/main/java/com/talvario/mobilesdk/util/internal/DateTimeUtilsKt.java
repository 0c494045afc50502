/*
 * Converts between epoch seconds, java.time values and ISO-8601 strings. The parsers throw
 * DateTimeParseException on text that does not match their format. The epoch-second conversions
 * always produce UTC results, and parseZonedDateTime keeps the zone written in the text.
 */
package com.talvario.mobilesdk.util.internal;

import kotlin.jvm.internal.Intrinsics;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;

public final class DateTimeUtilsKt {
    /**
     * The zone only gives a temporary view of the instant, because withZoneSameInstant(UTC) moves
     * it back to UTC. The result therefore equals epochSecondsToUtc for the same seconds: 0
     * seconds with any zone gives the UTC epoch start.
     */
    public static final ZonedDateTime epochSecondsToZone(long epochSeconds, ZoneId zoneId) {
        Intrinsics.checkNotNullParameter(zoneId, "offset");
        ZonedDateTime withZoneSameInstant = Instant.ofEpochSecond(epochSeconds).atZone(zoneId).withZoneSameInstant(ZoneOffset.UTC);
        Intrinsics.checkNotNullExpressionValue(withZoneSameInstant, "ofEpochSecond(this).atZo…meInstant(ZoneOffset.UTC)");
        return withZoneSameInstant;
    }

    public static ZonedDateTime epochSecondsToZone$default(long epochSeconds, ZoneId zoneId, int mask, Object marker) {
        // Bit 0 of mask means the zoneId argument was omitted, and UTC is used instead; other bits
        // are ignored.
        if ((mask & 1) != 0) {
            zoneId = ZoneOffset.UTC;
            Intrinsics.checkNotNullExpressionValue(zoneId, "UTC");
        }
        return epochSecondsToZone(epochSeconds, zoneId);
    }

    public static final ZonedDateTime doubleEpochSecondsToUtc(double epochSeconds) {
        // The cast truncates toward zero, so 1.9 becomes 1 and -1.9 becomes -1. NaN becomes 0, and
        // values beyond the long range clamp to Long.MIN_VALUE or MAX_VALUE, which
        // Instant.ofEpochSecond then rejects with DateTimeException.
        return epochSecondsToUtc((long) epochSeconds);
    }

    public static final ZonedDateTime epochSecondsToUtc(long epochSeconds) {
        ZonedDateTime atZone = Instant.ofEpochSecond(epochSeconds).atZone(ZoneOffset.UTC);
        Intrinsics.checkNotNullExpressionValue(atZone, "ofEpochSecond(this).atZone(ZoneOffset.UTC)");
        return atZone;
    }

    public static final ZonedDateTime parseZonedDateTime(String str) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        // ISO_DATE_TIME needs an offset or zone in the text for a ZonedDateTime to resolve, so a
        // plain local date-time throws.
        ZonedDateTime parse = ZonedDateTime.parse(str, DateTimeFormatter.ISO_DATE_TIME);
        Intrinsics.checkNotNullExpressionValue(parse, "parse(this, DateTimeFormatter.ISO_DATE_TIME)");
        return parse;
    }

    public static final String formatInstant(Instant instant) {
        Intrinsics.checkNotNullParameter(instant, "<this>");
        // Instant.toString prints ISO-8601 in UTC with a Z suffix, the form parseInstant reads
        // back.
        String instant2 = instant.toString();
        Intrinsics.checkNotNullExpressionValue(instant2, "toString()");
        return instant2;
    }

    public static final String formatLocalDate(LocalDate localDate) {
        Intrinsics.checkNotNullParameter(localDate, "<this>");
        String format = localDate.format(DateTimeFormatter.ISO_LOCAL_DATE);
        Intrinsics.checkNotNullExpressionValue(format, "format(DateTimeFormatter.ISO_LOCAL_DATE)");
        return format;
    }

    public static final String formatZonedDateTime(ZonedDateTime zonedDateTime) {
        Intrinsics.checkNotNullParameter(zonedDateTime, "<this>");
        String format = zonedDateTime.format(DateTimeFormatter.ISO_DATE_TIME);
        Intrinsics.checkNotNullExpressionValue(format, "format(DateTimeFormatter.ISO_DATE_TIME)");
        return format;
    }

    public static final Instant parseInstant(String str) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        Instant parse = Instant.parse(str);
        Intrinsics.checkNotNullExpressionValue(parse, "parse(this)");
        return parse;
    }

    public static final LocalDate parseLocalDate(String str) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        LocalDate parse = LocalDate.parse(str, DateTimeFormatter.ISO_LOCAL_DATE);
        Intrinsics.checkNotNullExpressionValue(parse, "parse(this, DateTimeFormatter.ISO_LOCAL_DATE)");
        return parse;
    }
}
