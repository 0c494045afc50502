/*
 * Walks a Gson tree depth first in writeField, passing each value's field name down so that write
 * can choose a packing per field. Objects and arrays emit a header with their element count before
 * their children, so every counted entry must be written. Strings go to writeString and
 * non-boolean numbers go to write; these are the two hooks that subclasses override. The static
 * packNumber picks the MessagePack number form from the Number's runtime type.
 */
package serial;

import app.sensor.JsonFieldWriter;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Map;

import org.msgpack.core.MessagePacker;

/**
 * Writes a Gson tree as MessagePack: objects become maps, arrays arrays, JSON null nil. Strings go
 * through writeString and numbers through write, which subclasses change.
 */
public abstract class RecordingState implements JsonFieldWriter {
    /**
     * All output for one tree goes to this packer, in order. Subclass hooks also receive it as an
     * argument.
     */
    public final MessagePacker packer;

    public RecordingState(MessagePacker packer) {
        this.packer = packer;
    }

    @Override
    public void writeField(JsonElement element, String fieldName) throws IOException {
        // A missing element and JSON null both pack as nil, so the value keeps its slot in the
        // surrounding map or array.
        if (element == null || element.isJsonNull()) {
            packer.packNil();
        } else if (element.isJsonObject()) {
            JsonObject object = element.getAsJsonObject();
            // The entry count goes out first. Each key is then packed as a string before its
            // value.
            packer.packMapHeader(object.size());
            for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
                packer.packString(entry.getKey());
                // The nested value receives its own key as its field name, so write always sees
                // the innermost key.
                writeField(entry.getValue(), entry.getKey());
            }
        } else if (element.isJsonArray()) {
            JsonArray array = element.getAsJsonArray();
            packer.packArrayHeader(array.size());
            // Array items are written under the key of the array itself.
            for (JsonElement item : array) {
                writeField(item, fieldName);
            }
        } else {
            JsonPrimitive primitive = element.getAsJsonPrimitive();
            if (primitive.isBoolean()) {
                packer.packBoolean(primitive.getAsBoolean());
            } else if (primitive.isString()) {
                writeString(packer, primitive.getAsString());
            } else {
                // Only numbers reach this point, because booleans and strings are handled above.
                write(packer, fieldName, primitive);
            }
        }
    }

    public void writeString(MessagePacker packer, String str) throws IOException {
        packer.packString(str);
    }

    public void write(MessagePacker packer, String tag, JsonPrimitive element) throws IOException {
        packNumber(packer, element.getAsNumber());
    }

    /** Floating-point values are packed as doubles (floats as floats), all others as integers. */
    public static void packNumber(MessagePacker packer, Number number) throws IOException {
        if (number instanceof Float) {
            packer.packFloat(number.floatValue());
        } else if (number instanceof Double || number instanceof BigDecimal) {
            packer.packDouble(number.doubleValue());
        } else if (number instanceof BigInteger) {
            packer.packBigInteger((BigInteger) number);
        } else if (number instanceof Long || number instanceof Integer || number instanceof Short || number instanceof Byte) {
            packer.packLong(number.longValue());
        } else {
            // A lazily parsed number: integral text stays an integer.
            double value = number.doubleValue();
            // Example: the text 3 packs as the long 3. The text 3.0 packs as a double because it
            // contains a dot. 2.5 is not integral and packs as a double. Infinite values also stay
            // doubles.
            if (value == Math.rint(value) && !Double.isInfinite(value) && number.toString().indexOf('.') < 0) {
                packer.packLong(number.longValue());
            } else {
                packer.packDouble(value);
            }
        }
    }
}
