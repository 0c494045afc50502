package api;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Where the engine's detected crashes come out, and where crash detection is switched on or off.
 */
public interface CrashReporter {
    Flow getEventFlow();

    Object setCrashState(boolean active, Continuation continuation);
}
