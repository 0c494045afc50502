/*
 * Returns the smaller of two nullable doubles, treating null as absent: one null yields the other
 * value, and two nulls yield null.
 */
package com.talvario.mobilesdk.util.internal;

public final class NullableMath {
    public static final Double minNullable(Double first, Double second) {
        if (first == null || second == null) {
            if (first == null) {
                return second == null ? null : second;
            }
            return first;
        }
        return Double.valueOf(Math.min(first.doubleValue(), second.doubleValue()));
    }
}
