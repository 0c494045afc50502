package listeners;

import api.FilterEngineListener;
import com.talvario.FilterEngine.EngineEventListener;

/**
 * Hands the filter engine's event callback to the listener it wraps (kind 11).
 */
public final class IndexedListener implements EngineEventListener {
    public final int kind;
    public final Object target;

    public IndexedListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onEngineEvent(String name, String json) {
        ((FilterEngineListener) this.target).onEngineEvent(name, json);
    }
}
