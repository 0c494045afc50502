package app.sensor;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * The engine's number encoder (ComponentFactory4 case 26, "defaultNumberEncoder" in
 * ServiceProviderFactory): the fixed-float encoding of the records, the event data and the clock's
 * encoded times. A time keeps its milliseconds; a number is rounded half up to the given count of
 * decimal places, so a float widened to a double carries no digits it never held (0.1f gives
 * 0.1000000015 at 10 places). NaN and the infinities stay as they are.
 */
public final class SecondsTimeConverter implements ValueCurve {
    @Override
    public double valueAt(long time) {
        return time;
    }

    @Override
    public double interpolate(double value, int decimals) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return value;
        }
        return new BigDecimal(value).setScale(decimals, RoundingMode.HALF_UP).doubleValue();
    }
}
