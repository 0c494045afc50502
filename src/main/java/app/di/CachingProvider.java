package app.di;

/**
 * dagger's DoubleCheck under the name the decompiled wiring uses: asks the wrapped provider once,
 * on the first get, and hands out that value afterwards.
 */
public final class CachingProvider<T> implements app.lazyinject.LazyHandle<T>, inject.ComponentProvider<T> {
    /** Marks a value not asked for yet. */
    public static final Object UNSET = new Object();

    private final dagger.Lazy<T> lazy;

    public CachingProvider(javax.inject.Provider<T> provider) {
        this.lazy = dagger.internal.DoubleCheck.lazy(provider);
    }

    @Override
    public T get() {
        return lazy.get();
    }
}
