package app.sensor;

/**
 * The companion of FilterEngineApi; the interface's constants (ZERO, ONE) are all it holds.
 */
public final class FilterEngineApiCompanion {
    public static final FilterEngineApiCompanion INSTANCE = new FilterEngineApiCompanion();

    private FilterEngineApiCompanion() {
    }
}
