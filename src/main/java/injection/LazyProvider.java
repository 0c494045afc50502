package injection;

/**
 * A javax.inject.Provider under the name the decompiled wiring uses.
 */
public interface LazyProvider<T> extends javax.inject.Provider<T> {
    @Override
    T get();
}
