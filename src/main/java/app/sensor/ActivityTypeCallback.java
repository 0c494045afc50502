package app.sensor;

/**
 * Told about each activity code that has no DetectedActivityType.
 */
public interface ActivityTypeCallback {
    void onActivityType(int activityType);
}
