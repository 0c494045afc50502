package app.sensor;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

/**
 * Writes a Double (kind 0) or Float (kind 1) as a JSON number, and a value that is not finite
 * (NaN, infinite), which JSON cannot hold, as null.
 */
public final class NonFiniteNumberSerializer implements JsonSerializer<Number> {
    public final int kind;

    public NonFiniteNumberSerializer(int kind) {
        this.kind = kind;
    }

    @Override
    public JsonElement serialize(Number value, Type type, JsonSerializationContext context) {
        boolean finite = kind == 0 ? Double.isFinite(value.doubleValue()) : Float.isFinite(value.floatValue());
        return finite ? new JsonPrimitive(value) : JsonNull.INSTANCE;
    }
}
