package engine;

/**
 * The object whose class names the filter-engine loader's log lines; kind tells the holders
 * apart.
 */
public final class FilterEngineHolder {
    public final int kind;

    public FilterEngineHolder(int kind) {
        this.kind = kind;
    }
}
