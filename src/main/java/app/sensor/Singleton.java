/*
 * Holds one shared instance, created when the class is initialized, and has no other members.
 */
package app.sensor;

public final class Singleton {
    public static final Singleton INSTANCE = new Singleton();
}
