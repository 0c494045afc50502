/*
 * Forwards dagger's null checks; each returns the reference it was given, so calls can be chained.
 */
package preconditions;

import dagger.internal.Preconditions;

/** Stand-in name for dagger.internal.Preconditions. */
public final class HashUtil {
    private HashUtil() {
    }

    public static <T> T checkNotNull(T reference) {
        // Throws NullPointerException when reference is null.
        return Preconditions.checkNotNull(reference);
    }

    public static <T> T requireProvided(T reference) {
        // A null here means that a provides method returned null.
        return Preconditions.checkNotNullFromProvides(reference);
    }
}
