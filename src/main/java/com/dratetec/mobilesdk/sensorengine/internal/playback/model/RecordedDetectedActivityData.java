/*
 * Holds one detected activity and presents it as PairedValues, where the first value is the
 * confidence and the second is the activity type, both returned as given.
 */
package com.dratetec.mobilesdk.sensorengine.internal.playback.model;

import app.sensor.PairedValues;

/** One detected activity of an activity-recognition result: its type and confidence. */
public final class RecordedDetectedActivityData implements PairedValues {
    public final int activityType;
    public final int confidence;

    public RecordedDetectedActivityData(int activityType, int confidence) {
        this.activityType = activityType;
        this.confidence = confidence;
    }

    @Override
    public int getFirstValue() {
        return confidence;
    }

    @Override
    public int getSecondValue() {
        return activityType;
    }
}
