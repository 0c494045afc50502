/*
 * Holds one ConfigSource, created together with each holder.
 */
package app.sensor;

public final class ConfigHolder2 {
    public final support.ConfigSource instance = new support.ConfigSource(16);
}
