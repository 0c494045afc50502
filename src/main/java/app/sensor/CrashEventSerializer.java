/*
 * Turns a crash event map into JSON after walking it recursively and dropping every infinite Float
 * or Double found as a map value or list element, logging each dropped value through Telemetry.
 * sanitizeMap and sanitizeList pass their survivors to sanitizeValue, which sends nested maps,
 * lists and object arrays back into them, so filtering reaches every depth before Gson sees the
 * data.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.crash.CrashEventSerializerImpl$gson$1;
import com.dratetec.mobilesdk.sensorengine.internal.crash.CrashEventSerializerImpl$gson$2;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Pair;

/**
 * Serializes crash events to JSON format.
 */
public final class CrashEventSerializer implements MapSerializer {

    /**
     * Built once per serializer with two NonFiniteNumberSerializer adapters, modes 0 and 1, and
     * with serializeNulls so null values are written as JSON null instead of being omitted.
     */
    public final com.google.gson.Gson gson;

    public CrashEventSerializer() {
        com.google.gson.GsonBuilder builder = new com.google.gson.GsonBuilder();
        Type type = new CrashEventSerializerImpl$gson$1().getType();
        builder.registerTypeAdapter(type, new NonFiniteNumberSerializer(0));
        Type type2 = new CrashEventSerializerImpl$gson$2().getType();
        builder.registerTypeAdapter(type2, new NonFiniteNumberSerializer(1));
        builder.serializeNulls();
        this.gson = builder.create();
    }

    @Override
    public String serialize(Map<String, ? extends Object> event) {
        checks.Checks.requireParameter(event, "event");
        // Gson only receives the filtered copy; the caller's map is left unmodified.
        Map sanitized = sanitizeMap(event);
        String json = this.gson.toJson(sanitized);
        checks.Checks.requireExpression(json, "gson.toJson(trimInfinite(event))");
        return json;
    }

    /**
     * Numbers, strings and other values are returned unchanged; primitive arrays such as double[]
     * are not Object[] and pass through untouched.
     */
    public final Object sanitizeValue(Object value) {
        if (value instanceof Map) {
            return sanitizeMap((Map)value);
        }
        if (value instanceof List) {
            return sanitizeList((List)value);
        }
        if (value instanceof Object[]) {
            return sanitizeList(kotlin.collections.ArraysKt.asList((Object[])value));
        }
        return value;
    }

    /**
     * Two passes: drop infinite Float and Double elements, then sanitize each survivor. Example:
     * [1.0, +Infinity, [-Infinity]] drops and logs +Infinity, keeps the nested list, and recursion
     * empties it with a second log, giving [1.0, []]. NaN is not infinite, so NaN elements are
     * kept.
     */
    public final List sanitizeList(List list) {
        ArrayList filtered = new ArrayList();
        for (Object item : list) {
            boolean logError = false;
            if (item instanceof Number) {
                Number num = (Number)item;
                boolean nonFinite;
                if (num instanceof Float) {
                    nonFinite = Float.isInfinite(((Float)num).floatValue());
                } else if (num instanceof Double) {
                    nonFinite = Double.isInfinite(((Double)num).doubleValue());
                } else {
                    nonFinite = false;
                }
                if (nonFinite) {
                    logError = true;
                }
            }
            if (logError) {
                Map fields = kotlin.collections.MapsKt.mapOf(new Pair("value", String.valueOf(item)));
                Telemetry.INSTANCE.logError(CrashEventSerializer.class.getSimpleName(), "Crash event serialization trims list value", fields, null);
            }
            if (!logError) {
                filtered.add(item);
            }
        }
        ArrayList mapped = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(filtered, 10));
        for (Object item : filtered) {
            mapped.add(sanitizeValue(item));
        }
        List result = kotlin.collections.CollectionsKt.toList(mapped);
        return result;
    }

    /**
     * An infinite value removes its whole entry, key included; integers and longs are never
     * dropped. Example: {"a": 1, "b": +Infinity} becomes {"a": 1} and logs key "b".
     */
    public final Map sanitizeMap(Map map) {
        LinkedHashMap filtered = new LinkedHashMap();
        for (Map.Entry entry : (Set<Map.Entry>)map.entrySet()) {
            Object key = entry.getKey();
            Object value = entry.getValue();
            boolean logError = false;
            if (value instanceof Number) {
                Number num = (Number)value;
                boolean nonFinite;
                if (num instanceof Float) {
                    nonFinite = Float.isInfinite(((Float)num).floatValue());
                } else if (num instanceof Double) {
                    nonFinite = Double.isInfinite(((Double)num).doubleValue());
                } else {
                    nonFinite = false;
                }
                if (nonFinite) {
                    logError = true;
                }
            }
            if (logError) {
                Map fields = kotlin.collections.MapsKt.mapOf(
                    new Pair("key", String.valueOf(key)),
                    new Pair("value", String.valueOf(value))
                );
                Telemetry.INSTANCE.logError(CrashEventSerializer.class.getSimpleName(), "Crash event serialization trims key", fields, null);
            }
            if (!logError) {
                filtered.put(entry.getKey(), entry.getValue());
            }
        }
        ArrayList mapped = new ArrayList(filtered.size());
        for (Map.Entry entry : (Set<Map.Entry>)filtered.entrySet()) {
            Object key = entry.getKey();
            Object value = sanitizeValue(entry.getValue());
            mapped.add(new Pair(key, value));
        }
        // toMap keeps the pairs' order, so output keys follow the input map's iteration order.
        Map result = kotlin.collections.MapsKt.toMap(mapped);
        return result;
    }
}
