/*
 * Tracks which activity type codes have reached this callback so that the log level can depend on
 * novelty. The set lives as long as the listener does, so each distinct code is reported loudly
 * once and quietly afterwards.
 */
package app.sensor;

import java.util.LinkedHashSet;
import java.util.Map;

/**
 * Reports unknown activity types, at info level the first time each type is seen.
 */
public final class DetectedActivityListener implements ActivityTypeCallback {

    public final LinkedHashSet detectedTypes;

    public DetectedActivityListener() {
        this.detectedTypes = new LinkedHashSet();
    }

    @Override
    public void onActivityType(int activityType) {

        final Map payload = kotlin.collections.MapsKt.mapOf(new kotlin.Pair("type", String.valueOf(activityType)));

        // add returns true only when the boxed code was not already present, so the codes 7, 7, 3
        // log info, then debug, then info.
        if (detectedTypes.add(activityType)) {
            LogBroadcaster.logInfo(DetectedActivityListener.class.getSimpleName(), "getDetectedActivityType: unknown activity type", payload, null);
        } else {
            LogBroadcaster.logDebug(DetectedActivityListener.class.getSimpleName(), "getDetectedActivityType: unknown activity type", payload, null);
        }
    }
}
