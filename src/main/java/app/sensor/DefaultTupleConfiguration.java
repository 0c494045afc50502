/*
 * A TupleConfiguration subclass with no members of its own, shared through INSTANCE.
 */
package app.sensor;

public final class DefaultTupleConfiguration extends TupleConfiguration {
    public static final DefaultTupleConfiguration INSTANCE = new DefaultTupleConfiguration();
}
