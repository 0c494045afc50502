package support;

import java.util.List;
import kotlin.collections.CollectionsKt;

/** Kotlin's listOf (kotlin.collections.CollectionsKt) and a data-class hash step for an int field. */
public final class IntHashUtil {
    private IntHashUtil() {
    }

    public static <T> List<T> listOf(T[] elements) {
        return CollectionsKt.listOf(elements);
    }

    public static int mixHash(int value, int hash) {
        return (hash + value) * 31;
    }
}
