/*
 * Fetches from the filter engine, always passing 2 as the first argument, and picks which call to
 * make from a flag.
 */
package app.sensor;

import checks.Checks;
import kotlin.coroutines.Continuation;

public final class FilterEngineRunner implements TokenFetcher, ImpactTickHistory {
    public final FilterEngineApi filterEngine;

    public FilterEngineRunner(FilterEngineApi filterEngineApi) {
        Checks.checkParameter(filterEngineApi, "filterEngine");
        this.filterEngine = filterEngineApi;
    }

    @Override // app.sensor.TokenFetcher
    public final Object fetchToken(boolean enabled, int value, Continuation continuation) {
        // When disabled, value is ignored and only getTagSeriesName is called; when enabled, value
        // goes to getTagSeries.
        return enabled ? this.filterEngine.getTagSeries(2, value, continuation) : this.filterEngine.getTagSeriesName(2, continuation);
    }
}
