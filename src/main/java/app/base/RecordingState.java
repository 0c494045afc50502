package app.base;

/**
 * Base of PollingInterval: keeps the int it is built with (PollingInterval(7) in ComponentFactory2
 * and ServiceFactory).
 */
public class RecordingState {
    public final int value;

    public RecordingState(int value) {
        this.value = value;
    }
}
