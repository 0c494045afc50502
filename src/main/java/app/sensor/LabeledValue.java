/*
 * Exposes one string label, read through getLabel, for whatever implements it.
 */
package app.sensor;

public interface LabeledValue {

    public String getLabel();
}
