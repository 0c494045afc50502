/*
 * Keeps the filter engine time provider and, on construction, sets up a Gson builder.
 */
package app.sensor;

import common.Checks;

public final class FilterEngineGsonFactory {
    public final TimeSource filterEngineTimeProvider;

    public FilterEngineGsonFactory(TimeSource filterEngineTimeProvider) {
        Checks.checkNotNullParameter(filterEngineTimeProvider, "filterEngineTimeProvider");
        this.filterEngineTimeProvider = filterEngineTimeProvider;
        com.google.gson.GsonBuilder builder = new com.google.gson.GsonBuilder();
        // Lets NaN and infinite floats be written as JSON instead of raising an error.
        builder.serializeSpecialFloatingPointValues();
        builder.create();
    }
}
