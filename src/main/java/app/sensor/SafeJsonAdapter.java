package app.sensor;

import packing.ValuePacker;
import preconditions.Checks;
import recording.RecordingState;
import schema.KeyGroups;

import java.io.IOException;

public final class SafeJsonAdapter extends RecordingState {

    public static final PackerFactory factory = new PackerFactory(1);

    @Override
    public void write(ValuePacker packer, String tag, com.google.gson.j_2 element) throws IOException {
        Checks.checkNotNullParameter(packer, "packer");

        // The tag is tested against NUMERIC_KEYS to decide between number packing and string
        // packing. Changing that key group changes how values are written.
        if (kotlin.collections.n_2.S(tag, KeyGroups.NUMERIC_KEYS)) packer.packNumber(element.c());
        else packer.packString(element.o());
    }

    public SafeJsonAdapter(ValuePacker packer) {
        super(packer);
    }
}
