/*
 * A singleton with no fields, reached through INSTANCE.
 */
package app.sensor;

public final class DefaultHolder {
    public static final DefaultHolder INSTANCE = new DefaultHolder();
}
