/*
 * Creates a JsonFieldWriter over a given MessagePack packer.
 */
package app.sensor;

import org.msgpack.core.MessagePacker;

public interface EventFactory {
   JsonFieldWriter create(MessagePacker source);
}
