/*
 * Base class for configurations that carry one name, fixed at construction.
 */
package app.sensor;

public abstract class NamedConfig {
    public final String name;

    public NamedConfig(String str) {
        this.name = str;
    }
}
