package lazy;

/**
 * A dagger.Lazy under the name the decompiled wiring uses.
 */
public interface ValueHolder<T> extends dagger.Lazy<T> {
}
