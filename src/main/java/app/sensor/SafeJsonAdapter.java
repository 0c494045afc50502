/*
 * Packs a JSON primitive into MessagePack with the given packer. When the tag appears in
 * KeyGroups.NUMERIC_KEYS, the value is written through packNumber; any other tag is written in its
 * string form. The constructor passes the packer on to RecordingState.
 */
package app.sensor;

import org.msgpack.core.MessagePacker;
import preconditions.Checks;
import serial.RecordingState;
import schema.KeyGroups;

import java.io.IOException;

public final class SafeJsonAdapter extends RecordingState {

    public static final PackerFactory factory = new PackerFactory(1);

    @Override
    public void write(MessagePacker packer, String tag, com.google.gson.JsonPrimitive element) throws IOException {
        Checks.checkNotNullParameter(packer, "packer");

        if (kotlin.collections.ArraysKt.contains(KeyGroups.NUMERIC_KEYS, tag)) packNumber(packer, element.getAsNumber());
        else packer.packString(element.getAsString());
    }

    public SafeJsonAdapter(MessagePacker packer) {
        super(packer);
    }
}
