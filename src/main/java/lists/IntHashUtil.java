/*
 * Builds Kotlin lists for Java callers, either from one element or from an array.
 */
package lists;

import java.util.ArrayList;
import java.util.List;
import kotlin.collections.CollectionsKt;

/** Kotlin's listOf and mutableListOf (kotlin.collections.CollectionsKt). */
public final class IntHashUtil {
    private IntHashUtil() {
    }

    public static <T> List<T> listOf(T element) {
        // Returns a read-only list holding just element.
        return CollectionsKt.listOf(element);
    }

    public static <T> List<T> listOf(T[] elements) {
        // An empty array gives an empty list.
        return CollectionsKt.listOf(elements);
    }

    public static <T> ArrayList<T> mutableListOf(T[] elements) {
        // Returns a growable ArrayList holding the array's elements.
        return CollectionsKt.arrayListOf(elements);
    }
}
