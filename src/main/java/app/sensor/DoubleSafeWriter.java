package app.sensor;

import java.io.IOException;

import checks.Checks;
import serial.RecordingState;
import packing.EventSource;

public final class DoubleSafeWriter extends RecordingState {
    public static final PackerFactory defaultFactory = new PackerFactory(0);

    public DoubleSafeWriter(EventSource packer) {
        super(packer);
    }

    @Override
    public final void writeString(EventSource packer, String str) throws IOException {
        Checks.checkNotNullParameter(packer, "packer");
        // Only the exact, case-sensitive text "NaN" becomes a double NaN; every other string, such
        // as "nan", is written as a string.
        if (Checks.areEqual(str, "NaN")) {
            packer.writeDouble(Double.NaN);
        } else {
            packer.writeStringValue(str);
        }
    }
}
