/*
 * Encodes an upload chunk into bytes in three stages. Gson turns the chunk into an in-memory JSON
 * tree, and a field writer from one of two factories walks that tree into a MessagePack packer.
 * The packed bytes then pass through gzip into a byte array. encodeChunk owns the stream chain and
 * its closing, while writeChunk performs the conversion into the open gzip stream.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.uploader.model.UploadChunk;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPOutputStream;

import org.msgpack.core.MessagePack;
import org.msgpack.core.MessagePacker;
import org.msgpack.core.buffer.OutputStreamBufferOutput;

public final class UploadChunkPacker implements UploadChunkEncoder {

    public final EventFactory eventDataPackerFactory;

    public final EventFactory defaultPackerFactory;

    public final com.google.gson.Gson gson;

    public UploadChunkPacker(EventFactory eventDataPackerFactory, EventFactory defaultPackerFactory) {
        this.eventDataPackerFactory = eventDataPackerFactory;
        this.defaultPackerFactory = defaultPackerFactory;
        com.google.gson.GsonBuilder builder = new com.google.gson.GsonBuilder();
        builder.serializeSpecialFloatingPointValues();
        // Special floating-point values are allowed, so NaN or infinite readings in a chunk are
        // written out instead of making serialization throw.
        this.gson = builder.create();
    }

    @Override
    public byte[] encodeChunk(UploadChunk chunk, boolean isLowFrequency) throws IOException {
        // Low-frequency chunks use the default factory; all other chunks use the event-data
        // factory.
        final EventFactory packer = isLowFrequency ? defaultPackerFactory : eventDataPackerFactory;

        ByteArrayOutputStream byteArrayStream = new ByteArrayOutputStream();

        try {
            BufferedOutputStream bufferedStream = new BufferedOutputStream(byteArrayStream);
            try {
                // Closing the gzip stream writes the gzip trailer and flushes everything through
                // the buffered stream into the byte array. This must happen before toByteArray is
                // read, or the result would be truncated.
                try (GZIPOutputStream eventStream = new GZIPOutputStream(bufferedStream, false)) {

                    writeChunk(eventStream, chunk, packer);
                }
            } catch (Throwable e) {
                // closeFinally is applied to each wrapper on both paths: with the error on failure
                // before it is rethrown, and with null on success.
                checks.Checks.closeFinally(bufferedStream, e);
                throw e;
            }
            checks.Checks.closeFinally(bufferedStream, null);
        } catch (Throwable e) {
            checks.Checks.closeFinally(byteArrayStream, e);
            throw e;
        }
        checks.Checks.closeFinally(byteArrayStream, null);

        return byteArrayStream.toByteArray();
    }

    // Serializes the chunk to a JSON tree and writes it as MessagePack into the gzip stream.
    public final void writeChunk(GZIPOutputStream eventStream, UploadChunk chunk, EventFactory packer) throws IOException {
        final MessagePack.PackerConfig config = MessagePack.DEFAULT_PACKER_CONFIG;
        final OutputStreamBufferOutput bufferOutput = new OutputStreamBufferOutput(eventStream, config.getBufferSize());

        // The packer is closed before writeChunk returns, which flushes its buffer into the gzip
        // stream while that stream is still open.
        try (MessagePacker output = config.newPacker(bufferOutput)) {

            final com.google.gson.internal.bind.JsonTreeWriter treeWriter = new com.google.gson.internal.bind.JsonTreeWriter();
            // Writing through JsonTreeWriter builds a JsonElement tree rather than text, so the
            // field writer can walk typed nodes.
            gson.toJson(chunk, UploadChunk.class, treeWriter);
            final com.google.gson.JsonElement output2 = treeWriter.get();
            final JsonFieldWriter writer = packer.create(output);
            writer.writeField(output2, null);
        }
    }
}
