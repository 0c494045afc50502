package app.sensor;

import inject.ComponentProvider;

/**
 * The factory of CollectorRegistry: its shared provider builds a new registry on each get, as
 * ComponentFactory2 id 23 does; any sharing is left to the component that wraps it.
 */
public final class CollectorRegistryFactory {
    public static final ComponentProvider<CollectorRegistry> provider = CollectorRegistry::new;

    private CollectorRegistryFactory() {
    }
}
