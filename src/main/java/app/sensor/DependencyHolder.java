/*
 * Holds one ComponentProvider. It is either passed in directly or picked from an integer kind by
 * the other constructor. RecorderFactory and SensorHandleFactory read it through the source field
 * to get their converters.
 */
package app.sensor;

import components.DefaultComponents;
import inject.ComponentProvider;
import support.Scopes;
import util.Checks;
import util.Providers;

public final class DependencyHolder {
    public final ComponentProvider source;

    // Selects the provider by kind: 1, 2 and 5 have their own, any other kind gets the default.
    public DependencyHolder(int i) {
        // Trace: kind 1 takes Providers.provider without reaching the nested tests, and kind 3
        // fails all three tests and falls through to DefaultComponents.provider.
        if (i != 1) {
            if (i != 2) {
                if (i != 5) {
                    ComponentProviderImpl provider = DefaultComponents.provider;
                    this.source = provider;
                    return;
                }
                ComponentProviderImpl provider = Checks.provider;
                this.source = provider;
                return;
            }
            ComponentProviderImpl provider = Scopes.provider;
            this.source = provider;
            return;
        }
        DefaultComponentProvider provider = Providers.provider;
        this.source = provider;
    }

    public DependencyHolder(ComponentProvider source) { this.source = source; }
}
