package di;

/**
 * A dagger Factory (javax.inject.Provider) under the name the decompiled wiring uses; it is also
 * each of the LazyProvider names, so the switch providers can hand it to one another.
 */
public interface ComponentSource<T> extends di.ComponentProvider<T>, inject.ComponentProvider<T>, inject.LazyProvider<T>, providers.LazyProvider<T>, di.LazyProvider<T>, app.inject.LazyProvider<T>, provision.LazyProvider<T>, provide.LazyProvider<T>, injection.LazyProvider<T> {
    @Override
    T get();
}
