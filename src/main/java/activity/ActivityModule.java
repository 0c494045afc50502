package activity;

import app.sensor.DetectedActivityListener;

/**
 * The activity-recognition module's static provider: a new DetectedActivityListener on each get.
 */
public final class ActivityModule {
    public static final provider.ComponentProvider<DetectedActivityListener> detectedActivityListenerProvider = DetectedActivityListener::new;

    private ActivityModule() {
    }
}
