/*
 * Presents the filter engine as a TimeSource: the current time is the engine clock in
 * microseconds, and it counts as reliable only while the filter is running.
 */
package app.sensor;

import checks.Checks;

public final class FilterEngineAdapter2 implements TimeSource {
    public final FilterEngineApi filterEngine;

    public FilterEngineAdapter2(FilterEngineApi filterEngineApi) {
        Checks.checkParameter(filterEngineApi, "filterEngineInterface");
        this.filterEngine = filterEngineApi;
    }

    @Override // app.sensor.TimeSource
    public final long currentTime() {
        return this.filterEngine.getClockInMicros();
    }

    @Override // app.sensor.TimeSource
    public final boolean isTimeReliable() {
        return this.filterEngine.isFilterRunning();
    }
}
