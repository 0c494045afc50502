package ordering;

import kotlin.comparisons.ComparisonsKt;

/** Kotlin's null-safe compareValues (kotlin.comparisons.ComparisonsKt). */
public final class Comparisons {
    private Comparisons() {
    }

    public static <T extends Comparable<?>> int compareValues(T first, T second) {
        return ComparisonsKt.compareValues(first, second);
    }
}
