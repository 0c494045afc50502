package arrays;

import java.util.List;
import kotlin.collections.CollectionsKt;

/** Kotlin's listOf over an array (kotlin.collections.CollectionsKt). */
public final class IntHashUtil {
    private IntHashUtil() {
    }

    public static <T> List<T> toList(T[] elements) {
        return CollectionsKt.listOf(elements);
    }
}
