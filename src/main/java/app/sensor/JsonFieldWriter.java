/*
 * Writes a named field into a Gson JsonElement and may throw IOException.
 */
package app.sensor;

import java.io.IOException;

public interface JsonFieldWriter {

    void writeField(com.google.gson.JsonElement writer, String fieldName) throws IOException;
}
