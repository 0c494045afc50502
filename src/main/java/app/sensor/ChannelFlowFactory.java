/*
 * Turns a coroutine ProducerScope into a RecordingDelegate, giving one delegate per call.
 */
package app.sensor;

import kotlinx.coroutines.channels.ProducerScope;

public interface ChannelFlowFactory {

    RecordingDelegate create(ProducerScope channel);
}
