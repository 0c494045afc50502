/*
 * Decides whether an activity-recognition sample shows the user on foot: only the first prediction
 * is read, and it counts only with a confidence of at least 80 and an activity type of RUNNING,
 * ON_FOOT or WALKING.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.ActivityRecognitionData;

import java.util.List;

import checks.Checks;

public abstract class ActivityFilter {
    public static final boolean isWalkingOrRunning(ActivityRecognitionData data) {
        Checks.checkNotNullParameter(data, "<this>");
        List list = data.getPredictions();
        if (list.isEmpty()) {
            return false;
        }
        // Only index 0 is checked, so a later prediction is ignored even if its confidence is
        // higher.
        ActivityRecognitionData.Predictions predictions = (ActivityRecognitionData.Predictions) list.get(0);
        if (predictions.getConfidence() < 80) {
            return false;
        }
        String str = predictions.getActivityType();
        // The hash switch only narrows the candidates; each case still compares with equals, so a
        // different string with a colliding hash returns false.
        switch (str.hashCode()) {
            case -2026200673:
                return str.equals("RUNNING");
            case -578681138:
                return str.equals("ON_FOOT");
            case 1836798297:
                return str.equals("WALKING");
            default:
                return false;
        }
    }
}
