package api;

/**
 * A crash the recording engine detected, as the JSON its serializer made of the engine's event.
 */
public final class CrashEvent {
    public final String json;

    public CrashEvent(String json) {
        this.json = json;
    }

    public String getJson() {
        return json;
    }
}
