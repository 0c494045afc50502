/*
 * Writes strings to a MessagePack packer, packing the exact text NaN as a double NaN and every
 * other string as a string.
 */
package app.sensor;

import java.io.IOException;

import checks.Checks;
import serial.RecordingState;
import org.msgpack.core.MessagePacker;

public final class DoubleSafeWriter extends RecordingState {
    public static final PackerFactory defaultFactory = new PackerFactory(0);

    public DoubleSafeWriter(MessagePacker packer) {
        super(packer);
    }

    @Override
    public final void writeString(MessagePacker packer, String str) throws IOException {
        Checks.checkNotNullParameter(packer, "packer");
        // Only the exact text NaN matches; any other spelling, such as lowercase nan, is packed as
        // an ordinary string.
        if (Checks.areEqual(str, "NaN")) {
            packer.packDouble(Double.NaN);
        } else {
            packer.packString(str);
        }
    }
}
