package inject;

/** Stand-in name for dagger.internal.Factory: a provider that builds or returns the bound value. */
public interface ComponentProvider<T> extends dagger.internal.Factory<T>, provider.LazyProvider<T>, inject.LazyProvider<T>, providers.LazyProvider<T>, di.LazyProvider<T>, app.inject.LazyProvider<T>, provision.LazyProvider<T>, provide.LazyProvider<T>, injection.LazyProvider<T> {
    @Override
    T get();
}
