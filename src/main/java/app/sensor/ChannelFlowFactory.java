package app.sensor;

import kotlinx.coroutines.channels.m_2;

public interface ChannelFlowFactory {

    /**
     * Creates a RecordingDelegate tied to the given channel.
     */
    RecordingDelegate create(m_2 channel);
}
