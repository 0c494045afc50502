/*
 * Abstract reading with accessors for two doubles, two floats, three flags and one int, and no
 * fields declared here.
 */
package app.sensor;

public abstract class SensorReading extends ScalarTupleConfiguration {
    public abstract double firstDouble();

    public abstract boolean firstFlag();

    public abstract double secondDouble();

    public abstract float firstFloat();

    public abstract boolean secondFlag();

    public abstract boolean thirdFlag();

    public abstract int intValue();

    public abstract float secondFloat();
}
