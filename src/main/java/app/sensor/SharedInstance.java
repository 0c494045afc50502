/*
 * Declares a stateless class whose shared object is held in INSTANCE.
 */
package app.sensor;

public final class SharedInstance  {

    public static final SharedInstance INSTANCE = new SharedInstance();
}
