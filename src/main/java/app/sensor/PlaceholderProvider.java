package app.sensor;

/**
 * Provides the exit-detail provider of devices below API 30, which keep no process exit reasons
 * (app.util.HashUtil.UNAVAILABLE_EXIT_DETAIL_PROVIDER).
 */
public final class PlaceholderProvider implements app.inject.LazyProvider<ProcessExitDetailProvider> {
    private static final ProcessExitDetailProvider UNAVAILABLE = new ProcessExitDetailProvider() {
    };

    @Override
    public ProcessExitDetailProvider get() {
        return UNAVAILABLE;
    }
}
