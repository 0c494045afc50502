/*
 * A static, uninstantiable forwarder that turns an array into a List through Kotlin's listOf.
 */
package collections;

import java.util.List;
import kotlin.collections.CollectionsKt;

/** Kotlin's listOf over an array (kotlin.collections.CollectionsKt). */
public final class IntHashUtil {
    private IntHashUtil() {
    }

    public static <T> List<T> listOf(T[] elements) {
        return CollectionsKt.listOf(elements);
    }
}
