/*
 * A singleton with no fields, reached through INSTANCE.
 */
package app.sensor;

public final class SharedHolder {
    public static final SharedHolder INSTANCE = new SharedHolder();
}
