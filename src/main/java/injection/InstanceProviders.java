/*
 * Wraps one fixed instance as a provider whose every get returns that same instance.
 */
package injection;

import dagger.internal.InstanceFactory;
import provider.LazyProvider;

/** Stand-in name for dagger.internal.InstanceFactory.create. */
public final class InstanceProviders {
    private InstanceProviders() {
    }

    public static <T> LazyProvider<T> of(T instance) {
        // The method reference adapts dagger's provider to this package's LazyProvider type.
        return InstanceFactory.create(instance)::get;
    }
}
