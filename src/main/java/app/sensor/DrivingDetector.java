package app.sensor;

public interface DrivingDetector {
    engine.DetectorState currentState();

    /**
     * The Continuation parameter makes this a Kotlin suspend function, so callers must be
     * coroutines.
     */
    Object update(boolean value, kotlin.coroutines.Continuation<? super runtime.Unit> continuation);

    kotlinx.coroutines.flow.h_2 changes();
}
