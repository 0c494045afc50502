/*
 * Wraps a provider so its delegate runs only on the first get, and later gets return that first
 * value.
 */
package injection;

import dagger.internal.DoubleCheck;
import provider.LazyProvider;

/** Stand-in name for dagger.internal.DoubleCheck.provider. */
public final class Memoizer {
    private Memoizer() {
    }

    public static <T> LazyProvider<T> memoize(LazyProvider<T> delegate) {
        javax.inject.Provider<T> provider = DoubleCheck.provider(delegate);
        // The method reference turns dagger's javax provider back into the LazyProvider type
        // callers take.
        return provider::get;
    }
}
