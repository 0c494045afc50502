package model;

/**
 * Base of the recording states: a state is its value (DrivingState passes its name), and two
 * states are equal when their values are.
 */
public abstract class RecordingState {
    public final Object value;

    protected RecordingState(Object value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof RecordingState && java.util.Objects.equals(this.value, ((RecordingState) other).value);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hashCode(this.value);
    }

    @Override
    public String toString() {
        return String.valueOf(this.value);
    }
}
