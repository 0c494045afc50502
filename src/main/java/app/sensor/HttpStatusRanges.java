/*
 * Inclusive status ranges: client errors 400 to 499, server errors 500 to 599.
 */
package app.sensor;

import kotlin.ranges.IntRange;

public abstract class HttpStatusRanges {

    public static final IntRange clientErrorRange = new IntRange(400, 499);
    public static final IntRange serverErrorRange = new IntRange(500, 599);
}
