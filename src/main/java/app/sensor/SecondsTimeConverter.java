package app.sensor;

/**
 * The engine's number encoder (the fixed-float encoding of records and SystemTimeSource's encoded
 * time): a time in epoch milliseconds becomes seconds, and a value is rounded to the given number
 * of decimal places; values that are not finite pass unchanged.
 */
public final class SecondsTimeConverter implements ValueCurve {
    @Override
    public double valueAt(long time) {
        return time / 1000.0;
    }

    @Override
    public double interpolate(double value, int decimals) {
        if (!Double.isFinite(value)) {
            return value;
        }
        double scale = Math.pow(10, decimals);
        return Math.rint(value * scale) / scale;
    }
}
