/*
 * Holds the Gson instance given at construction for later JSON parsing.
 */
package app.sensor;

public final class JsonParser {
    public final com.google.gson.Gson gson;

    public JsonParser(com.google.gson.Gson gson) {
        preconditions.Checks.requireParameter(gson, "gson");
        this.gson = gson;
    }
}
