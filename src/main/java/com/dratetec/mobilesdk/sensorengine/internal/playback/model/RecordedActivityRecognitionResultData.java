/*
 * Carries an activity-recognition result for playback and exposes it as a TupleBatch, with its
 * timestamp as the batch time and its detected activities as the paired-value items.
 */
package com.dratetec.mobilesdk.sensorengine.internal.playback.model;

import app.sensor.PairedValues;
import app.sensor.TupleBatch;

import java.util.List;

/** An activity-recognition result: its time (epoch milliseconds) and the detected activities. */
public final class RecordedActivityRecognitionResultData implements Payload, TupleBatch {
    public final PayloadType type = PayloadType.ACTIVITY;
    public final long timestamp;
    public final List<RecordedDetectedActivityData> activities;

    public RecordedActivityRecognitionResultData(long timestamp, List<RecordedDetectedActivityData> activities) {
        this.timestamp = timestamp;
        this.activities = activities;
    }

    @Override
    public PayloadType getType() {
        return type;
    }

    @Override
    public Payload build(long offsetMillis, long offsetNanos) {
        // Only the wall-clock timestamp moves, by offsetMillis, so 1000 with an offset of 500
        // gives 1500. offsetNanos is unused, and the copy shares the same activities list.
        return new RecordedActivityRecognitionResultData(timestamp + offsetMillis, activities);
    }

    @Override
    public List<PairedValues> getItems() {
        return (List) activities;
    }

    @Override
    public long getTimestamp() {
        return timestamp;
    }
}
