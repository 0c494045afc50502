/*
 * Contract for a value looked up by time, plus a two-argument interpolate step.
 */
package app.sensor;

public interface ValueCurve {
    double valueAt(long time);

    double interpolate(double before, int after);
}
