/*
 * Turns integer activity codes into DetectedActivityType values. A code it cannot map is reported
 * to the injected callback and comes back as UNMATCHED.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.tuple.DetectedActivityType;

import util.Checks;

public final class ActivityTypeMapper {
    public final TimeSource timeProvider;
    /**
     * Called once per toActivityType call that falls through to UNMATCHED, with the code that
     * failed to match.
     */
    public final ActivityTypeCallback unmatchedTracker;

    public ActivityTypeMapper(TimeSource filterEngineTimeProvider, ActivityTypeCallback unmatchedActivitiesTracker) {
        Checks.checkNotNullParameter(filterEngineTimeProvider, "filterEngineTimeProvider");
        Checks.checkNotNullParameter(unmatchedActivitiesTracker, "unmatchedActivitiesTracker");
        this.timeProvider = filterEngineTimeProvider;
        this.unmatchedTracker = unmatchedActivitiesTracker;
    }

    /**
     * Codes 0 to 5, 7 and 8 map to fixed values, and every other int goes to the unmatched branch.
     * For example, 6 fails each equality test, passes type != 8, fires onActivityType(6) and
     * returns UNMATCHED.
     */
    public final DetectedActivityType toActivityType(int type) {
        DetectedActivityType detectedActivityType;
        if (type == 0) {
            detectedActivityType = DetectedActivityType.IN_VEHICLE;
        } else if (type == 1) {
            detectedActivityType = DetectedActivityType.ON_BICYCLE;
        } else if (type == 2) {
            detectedActivityType = DetectedActivityType.ON_FOOT;
        } else if (type == 3) {
            detectedActivityType = DetectedActivityType.STILL;
        } else if (type == 4) {
            detectedActivityType = DetectedActivityType.UNKNOWN;
        } else if (type == 5) {
            detectedActivityType = DetectedActivityType.TILTING;
        } else if (type == 7) {
            detectedActivityType = DetectedActivityType.WALKING;
        } else if (type != 8) {
            this.unmatchedTracker.onActivityType(type);
            detectedActivityType = DetectedActivityType.UNMATCHED;
        } else {
            detectedActivityType = DetectedActivityType.RUNNING;
        }
        return detectedActivityType;
    }
}
