package app.sensor;

import common.Checks;

/**
 * The constructor requires a non-null time provider and stores only that.
 */
public final class FilterEngineGsonFactory {
    public final TimeSource filterEngineTimeProvider;

    public FilterEngineGsonFactory(TimeSource filterEngineTimeProvider) {
        Checks.checkNotNullParameter(filterEngineTimeProvider, "filterEngineTimeProvider");
        this.filterEngineTimeProvider = filterEngineTimeProvider;
        com.google.gson.c_2 builder = new com.google.gson.c_2();
        builder.k = true;
        builder.a();
    }
}
