package injection;

import provider.LazyProvider;

/** Stand-in name for dagger.internal.DelegateFactory: a provider whose delegate is set after construction. */
public final class DelegateProvider<T> implements LazyProvider<T> {
    public LazyProvider<T> delegate;

    @Override
    public T get() {
        if (delegate == null) {
            throw new IllegalStateException();
        }
        return delegate.get();
    }
}
