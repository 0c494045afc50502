/*
 * Creates a JsonFieldWriter around a MessagePacker, choosing the writer class by a mode fixed at
 * construction. Mode 0 gives DoubleSafeWriter and any other value gives SafeJsonAdapter, with a
 * new writer built on each call.
 */
package app.sensor;

public final class PackerFactory implements EventFactory {
    public final int mode;

    public PackerFactory(int mode) {
        this.mode = mode;
    }

    @Override // app.sensor.EventFactory
    public final JsonFieldWriter create(org.msgpack.core.MessagePacker packer) {
        switch (this.mode) {
            case 0:
                runtime.Checks.checkParameter(packer, "packer");
                return new DoubleSafeWriter(packer);
            default:
                runtime.Checks.checkParameter(packer, "packer");
                return new SafeJsonAdapter(packer);
        }
    }
}
