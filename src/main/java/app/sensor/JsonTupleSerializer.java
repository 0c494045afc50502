/*
 * Renders a tuple as JSON in two stages: Gson first serializes it into an in-memory JSON tree,
 * then that tree is written through a NonFiniteSafeJsonWriter into a StringWriter whose text is
 * returned.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.tuple.Tuple;

import java.io.StringWriter;

public final class JsonTupleSerializer implements TupleNameFormatter {
    public final com.google.gson.Gson gsonWithNulls;
    public final com.google.gson.Gson gsonNoNulls;

    public JsonTupleSerializer(com.google.gson.Gson gsonWithNulls, com.google.gson.Gson gsonNoNulls) {
        checks.Checks.requireParameter(gsonWithNulls, "gsonWithNulls");
        checks.Checks.requireParameter(gsonNoNulls, "gsonNoNulls");
        this.gsonWithNulls = gsonWithNulls;
        this.gsonNoNulls = gsonNoNulls;
    }

    @Override
    public final String formatName(Tuple tuple) {
        checks.Checks.requireParameter(tuple, "tuple");
        // Only MarkerInterface tuples are written with their null fields
        com.google.gson.Gson gson = tuple instanceof MarkerInterface ? this.gsonWithNulls : this.gsonNoNulls;

        StringWriter stringWriter = new StringWriter();
        gson.getClass();

        // Passing the runtime class makes Gson serialize the concrete tuple type's fields instead
        // of only those declared on Tuple.
        Class<?> cls = tuple.getClass();
        com.google.gson.internal.bind.JsonTreeWriter treeWriter = new com.google.gson.internal.bind.JsonTreeWriter();
        gson.toJson(tuple, cls, treeWriter);

        NonFiniteSafeJsonWriter nonFiniteSafeJsonWriter = new NonFiniteSafeJsonWriter(stringWriter);
        // Only the built tree reaches the NonFiniteSafeJsonWriter, so the final text always passes
        // through that writer whichever Gson was chosen.
        gson.toJson(treeWriter.get(), nonFiniteSafeJsonWriter);

        String json = stringWriter.toString();
        checks.Checks.requireExpression(json, "stringWriter.toString()");
        return json;
    }
}
