package app.lazyinject;

/**
 * A dagger.Lazy under the name the decompiled wiring uses.
 */
public interface LazyHandle<T> extends dagger.Lazy<T> {
}
