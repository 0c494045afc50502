/*
 * Adapts a Play services DetectedActivity to PairedValues. The first value is its confidence and
 * the second is its activity type code.
 */
package app.sensor;

import com.google.android.gms.location.DetectedActivity;

import util.Checks;

public final class DetectedActivityAdapter implements PairedValues {
    public final DetectedActivity activity;

    public DetectedActivityAdapter(DetectedActivity src) {
        Checks.checkNotNullParameter(src, "src");
        this.activity = src;
    }

    @Override
    public final int getFirstValue() {
        return this.activity.getConfidence();
    }

    @Override
    public final int getSecondValue() {
        return this.activity.getType();
    }
}
