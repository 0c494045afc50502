/*
 * Holds a single SensorReading2, set and read back through one setter and getter.
 */
package app.sensor;

public interface ValueHolder {
    void setItem(SensorReading2 value);

    SensorReading2 getItem();
}
