/*
 * RecordingState subtype whose int is passed unchanged to the parent constructor.
 */
package app.sensor;

import model.RecordingState;

public final class IntRecordingState extends RecordingState {
    public IntRecordingState(int value) {
        super(value);
    }
}
