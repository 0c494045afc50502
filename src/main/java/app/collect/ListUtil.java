package app.collect;

import java.util.List;
import kotlin.collections.CollectionsKt;

/** Kotlin's listOf over an array (kotlin.collections.CollectionsKt). */
public final class ListUtil {
    private ListUtil() {
    }

    public static <T> List<T> listOf(T[] elements) {
        return CollectionsKt.listOf(elements);
    }
}
