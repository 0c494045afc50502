/*
 * Recording state that only passes its integer to RecordingState.
 */
package app.sensor;

import app.base.RecordingState;

public final class PollingInterval extends RecordingState {
    public PollingInterval(int i) {
        super(i);
    }
}
