package provider;

/**
 * A dagger Factory (javax.inject.Provider) under the name the decompiled wiring uses; it is also
 * each of the LazyProvider names, so the switch providers can hand it to one another.
 */
public interface ComponentProvider<T> extends inject.ComponentProvider<T>, inject.LazyProvider<T>, providers.LazyProvider<T>, di.LazyProvider<T>, app.inject.LazyProvider<T>, provision.LazyProvider<T>, provide.LazyProvider<T>, injection.LazyProvider<T> {
    @Override
    T get();
}
