package providers;

/**
 * Stand-in name for javax.inject.Provider. ComponentFactory5 hands its providers on unresolved to
 * parts that take them under the other stand-in names, so a provider here is one of those too.
 */
public interface LazyProvider<T> extends javax.inject.Provider<T>, inject.LazyProvider<T>, injection.LazyProvider<T> {
    @Override
    T get();
}
