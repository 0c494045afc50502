package app.sensor;

import state.RecordingState;

public final class IntRecordingState extends RecordingState {
    /**
     * The int goes straight to RecordingState, and this class adds no state or behaviour.
     */
    public IntRecordingState(int value) {
        super(value);
    }
}
