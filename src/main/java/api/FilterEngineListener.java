package api;

/**
 * Receives the filter engine's callbacks: duplicate samples and named events, both as JSON.
 */
public interface FilterEngineListener {
    void onDuplicate(String json);

    void onEngineEvent(String name, String json);
}
