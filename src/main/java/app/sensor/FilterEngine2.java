/*
 * Requires a non-null time source and stores it; construction also builds a Gson instance through
 * GsonBuilder.
 */
package app.sensor;

import util.Checks;

public final class FilterEngine2 {
    public final TimeSource filterEngineTimeProvider;

    public FilterEngine2(TimeSource filterEngineTimeProvider) {
        Checks.checkNotNullParameter(filterEngineTimeProvider, "filterEngineTimeProvider");
        this.filterEngineTimeProvider = filterEngineTimeProvider;
        new com.google.gson.GsonBuilder().create();
    }
}
