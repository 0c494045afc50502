package factory;

/** Stand-in name for dagger.internal.Factory: a provider that builds or returns the bound value. */
public interface ComponentProvider<T> extends dagger.internal.Factory<T>, provider.LazyProvider<T>, inject.ComponentProvider<T> {
    @Override
    T get();
}
