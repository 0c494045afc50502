package api;

/**
 * Exposes the impacts that crash detection has found, as a flow.
 */
public interface CrashEventProvider {
    kotlinx.coroutines.flow.Flow getStateFlow();
}
