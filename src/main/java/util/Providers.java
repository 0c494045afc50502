package util;

/** DependencyHolder's kind 1 (the module's static provider). */
public final class Providers {
    private Providers() {
    }

    public static final app.sensor.DefaultComponentProvider provider = new app.sensor.DefaultComponentProvider();
}
