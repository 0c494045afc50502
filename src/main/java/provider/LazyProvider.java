package provider;

/** Stand-in name for javax.inject.Provider. */
public interface LazyProvider<T> extends javax.inject.Provider<T> {
    @Override
    T get();
}
