package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.uploader.model.UploadChunk;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPOutputStream;

import org.msgpack.core.buffer.MessageBuffer;

/**
 * Encodes an UploadChunk as gzip-compressed bytes. The low-frequency flag chooses which packer
 * factory writes the fields.
 */
public final class UploadChunkPacker implements UploadChunkEncoder {

    public final EventFactory eventDataPackerFactory;

    public final EventFactory defaultPackerFactory;

    public final com.google.gson.b_2 gson;

    public UploadChunkPacker(EventFactory eventDataPackerFactory, EventFactory defaultPackerFactory) {
        this.eventDataPackerFactory = eventDataPackerFactory;
        this.defaultPackerFactory = defaultPackerFactory;
        com.google.gson.c_2 builder = new com.google.gson.c_2();
        builder.k = true;
        this.gson = builder.a();
    }

    @Override
    public byte[] encodeChunk(UploadChunk chunk, boolean isLowFrequency) throws IOException {
        final EventFactory packer = isLowFrequency ? defaultPackerFactory : eventDataPackerFactory;

        // Nothing is written until the gzip stream is closed. Closing writes the gzip trailer and
        // flushes the buffer into this array.
        ByteArrayOutputStream byteArrayStream = new ByteArrayOutputStream();

        try {
            BufferedOutputStream bufferedStream = new BufferedOutputStream(byteArrayStream);
            try {
                // Closing the gzip stream also closes bufferedStream and byteArrayStream. The
                // later closeFinally calls therefore act on streams that are already closed.
                try (GZIPOutputStream eventStream = new GZIPOutputStream(bufferedStream, false)) {

                    writeChunk(eventStream, chunk, packer);
                }
            } catch (Throwable e) {
                checks.Checks.closeFinally(bufferedStream, e);
                throw e;
            }
            checks.Checks.closeFinally(bufferedStream, null);
        } catch (Throwable e) {
            checks.Checks.closeFinally(byteArrayStream, e);
            throw e;
        }
        checks.Checks.closeFinally(byteArrayStream, null);

        // This must come after the gzip stream is closed, or the trailer and buffered bytes would
        // be missing. A closed ByteArrayOutputStream still returns its contents.
        return byteArrayStream.toByteArray();
    }

    // Serializes the chunk to a JSON tree and writes it as MessagePack into the gzip stream.
    public final void writeChunk(GZIPOutputStream eventStream, UploadChunk chunk, EventFactory packer) throws IOException {
        final packing.PackSettings config = packing.PackDefaults.DEFAULT_CONFIG;
        final org.msgpack.core.buffer.d_2 bufferOutput = new org.msgpack.core.buffer.d_2();
        bufferOutput.a = eventStream;
        bufferOutput.b = MessageBuffer.allocate(config.bufferSize);

        // The packer is closed when this block ends, so its buffered output reaches the gzip
        // stream before that stream closes.
        try (packing.StreamPacker output = new packing.StreamPacker(bufferOutput, config)) {

            final com.google.gson.internal.bind.g_2 treeWriter = new com.google.gson.internal.bind.g_2();
            gson.o(chunk, UploadChunk.class, treeWriter);
            final com.google.gson.g_2 output2 = treeWriter.U();
            final JsonFieldWriter writer = packer.create(output);
            writer.writeField(output2, null);
        }
    }
}
