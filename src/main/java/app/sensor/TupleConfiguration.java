package app.sensor;

/**
 * Base of every collector and tuple configuration that a state names; a state's collector set
 * holds instances of its subclasses, compared by their own equals.
 */
public abstract class TupleConfiguration {
}
