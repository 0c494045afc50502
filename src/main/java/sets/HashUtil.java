/*
 * Builds a Kotlin read-only set from an array through SetsKt.setOf. An element that appears twice
 * is kept once.
 */
package sets;

import java.util.Set;
import kotlin.collections.SetsKt;

/** Kotlin's setOf (kotlin.collections.SetsKt). */
public final class HashUtil {
    private HashUtil() {
    }

    public static <T> Set<T> setOf(T[] elements) {
        return SetsKt.setOf(elements);
    }
}
