package inject;

/**
 * dagger's DoubleCheck under the name the decompiled wiring uses: asks the wrapped provider once,
 * on the first get, and hands out that value afterwards.
 */
public final class ValueProvider<T> implements lazy.ValueHolder<T>, inject.ComponentProvider<T> {
    /** Marks a value not asked for yet. */
    public static final Object UNINITIALIZED = new Object();

    private final dagger.Lazy<T> lazy;

    public ValueProvider(javax.inject.Provider<T> provider) {
        this.lazy = dagger.internal.DoubleCheck.lazy(provider);
    }

    @Override
    public T get() {
        return lazy.get();
    }
}
