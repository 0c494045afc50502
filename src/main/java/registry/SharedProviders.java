package registry;

import app.sensor.ManualStateProvider;

/**
 * Static providers shared by the engine's components: manualState hands out a new
 * ManualStateProvider on each get (what ComponentFactory2 id 13 builds), the MANUAL state's
 * factory in the StateFactoryRouter.
 */
public final class SharedProviders {
    public static final provider.ComponentProvider<ManualStateProvider> manualState = ManualStateProvider::new;

    private SharedProviders() {
    }
}
