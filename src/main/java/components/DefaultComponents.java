package components;

/** DependencyHolder's default kind (the module's static provider). */
public final class DefaultComponents {
    private DefaultComponents() {
    }

    public static final app.sensor.ComponentProviderImpl provider = new app.sensor.ComponentProviderImpl(0);
}
