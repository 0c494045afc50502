package callbacks;

import api.FilterEngineListener;
import com.talvario.FilterEngine.DuplicateListener;

/**
 * Hands the filter engine's duplicate-sample callback to the listener it wraps (kind 24).
 */
public final class IndexedCallback implements DuplicateListener {
    public final int kind;
    public final Object target;

    public IndexedCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onDuplicate(String json) {
        ((FilterEngineListener) this.target).onDuplicate(json);
    }
}
