package defaults;

import app.sensor.HandlerProvider;
import app.sensor.HandlerProvider2;

/**
 * The module's static default providers: DEFAULT hands out a new HandlerProvider2 as the SDK
 * handler provider (DependencyProvider2's no-argument form, id 0).
 */
public final class DefaultProviders {
    public static final provider.ComponentProvider<HandlerProvider> DEFAULT = HandlerProvider2::new;

    /** A new OneCmtNotDrivingConfigFactory on each get (what ComponentFactory4 id 11 builds). */
    public static final provider.ComponentProvider<app.sensor.OneCmtNotDrivingConfigFactory> oneCmtNotDrivingConfig = app.sensor.OneCmtNotDrivingConfigFactory::new;

    private DefaultProviders() {
    }
}
