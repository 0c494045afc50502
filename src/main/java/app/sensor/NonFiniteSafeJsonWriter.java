/*
 * A Gson JsonWriter that writes NaN and infinite numbers as JSON null. value(Number) applies this
 * to boxed Float and Double values, and value(double) applies it to primitives. Finite values and
 * other Number types go to the base writer unchanged.
 */
package app.sensor;

import java.io.Writer;

import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import support.CoreUtils;

public final class NonFiniteSafeJsonWriter extends JsonWriter {
    @Override
    public final JsonWriter value(Number number) throws IOException {
        if (CoreUtils.areEqual(number, Float.valueOf(Float.NaN)) || CoreUtils.areEqual(number, Double.valueOf(Double.NaN))) {
            // Plain nullValue follows the writer's current serializeNulls setting, so inside an
            // object a NaN member may be written as null or left out.
            nullValue();
            return this;
        }
        if (CoreUtils.areEqual(number, Float.valueOf(Float.POSITIVE_INFINITY)) || CoreUtils.areEqual(number, Float.valueOf(Float.NEGATIVE_INFINITY)) || CoreUtils.areEqual(number, Double.valueOf(Double.POSITIVE_INFINITY)) || CoreUtils.areEqual(number, Double.valueOf(Double.NEGATIVE_INFINITY))) {
            // infinities are written as null with null serialization switched off
            boolean serializeNulls = getSerializeNulls();
            // With serializeNulls off, Gson's nullValue drops a pending object member name
            // together with its value. An infinite field is therefore left out of an object
            // entirely, but still becomes null in an array. The caller's setting is then restored.
            setSerializeNulls(false);
            nullValue();
            setSerializeNulls(serializeNulls);
            return this;
        }
        return super.value(number);
    }

    @Override
    public final JsonWriter value(double value) throws IOException {
        // Boxed equals is used because NaN is never == to itself, while Double.equals treats two
        // NaN values as equal.
        if (Double.valueOf(value).equals(Double.valueOf(Double.NaN))) {
            nullValue();
            return this;
        }
        if (Double.valueOf(value).equals(Double.valueOf(Double.POSITIVE_INFINITY)) || Double.valueOf(value).equals(Double.valueOf(Double.NEGATIVE_INFINITY))) {
            boolean serializeNulls = getSerializeNulls();
            setSerializeNulls(false);
            nullValue();
            setSerializeNulls(serializeNulls);
            return this;
        }
        return super.value(value);
    }

    public NonFiniteSafeJsonWriter(Writer writer) {
        super(writer);
    }
}
