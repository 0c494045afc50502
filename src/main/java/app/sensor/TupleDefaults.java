/*
 * Holds one shared INSTANCE and declares no other fields or methods.
 */
package app.sensor;

public final class TupleDefaults {
    public static final TupleDefaults INSTANCE = new TupleDefaults();
}
