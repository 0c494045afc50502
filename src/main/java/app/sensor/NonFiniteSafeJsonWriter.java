package app.sensor;

import java.io.Writer;

import json.JsonStreamWriter;
import support.CoreUtils;

/**
 * JSON has no literal for NaN or infinity, so non-finite numbers are written as null.
 */
public final class NonFiniteSafeJsonWriter extends JsonStreamWriter {
    @Override
    public final JsonStreamWriter writeNumber(Number number) {
        // Both Float and Double forms are checked; NaN writes null under the current
        // serializeNulls setting.
        if (CoreUtils.areEqual(number, Float.valueOf(Float.NaN)) || CoreUtils.areEqual(number, Double.valueOf(Double.NaN))) {
            writeNull();
            return this;
        }
        if (CoreUtils.areEqual(number, Float.valueOf(Float.POSITIVE_INFINITY)) || CoreUtils.areEqual(number, Float.valueOf(Float.NEGATIVE_INFINITY)) || CoreUtils.areEqual(number, Double.valueOf(Double.POSITIVE_INFINITY)) || CoreUtils.areEqual(number, Double.valueOf(Double.NEGATIVE_INFINITY))) {
            // infinities are written as null with null serialization switched off
            boolean serializeNulls = this.serializeNulls;
            // The caller's serializeNulls setting is restored right after, so later nulls are
            // unaffected.
            this.serializeNulls = false;
            writeNull();
            this.serializeNulls = serializeNulls;
            return this;
        }
        return super.writeNumber(number);
    }

    @Override
    public final void writeDouble(double value) {
        // Double.equals treats NaN as equal to NaN, which == would not.
        if (Double.valueOf(value).equals(Double.valueOf(Double.NaN))) {
            writeNull();
            return;
        }
        if (Double.valueOf(value).equals(Double.valueOf(Double.POSITIVE_INFINITY)) || Double.valueOf(value).equals(Double.valueOf(Double.NEGATIVE_INFINITY))) {
            boolean serializeNulls = this.serializeNulls;
            this.serializeNulls = false;
            writeNull();
            this.serializeNulls = serializeNulls;
            return;
        }
        super.writeDouble(value);
    }

    public NonFiniteSafeJsonWriter(Writer writer) {
        super(writer);
    }
}
