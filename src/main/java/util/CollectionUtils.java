package util;

import java.util.List;
import kotlin.collections.CollectionsKt;

/** Kotlin's listOf over an array (kotlin.collections.CollectionsKt). */
public final class CollectionUtils {
    private CollectionUtils() {
    }

    public static <T> List<T> of(T[] elements) {
        return CollectionsKt.listOf(elements);
    }
}
