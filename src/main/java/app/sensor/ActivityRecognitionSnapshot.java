/*
 * Wraps one Play services activity recognition result as a timestamped batch. Its probable
 * activities are copied into adapters once, at construction, so every getItems call returns the
 * same prebuilt list.
 */
package app.sensor;

import com.google.android.gms.location.ActivityRecognitionResult;
import com.google.android.gms.location.DetectedActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import runtime.Checks;

public final class ActivityRecognitionSnapshot implements TupleBatch {
    public final ActivityRecognitionResult activityResult;
    public final ArrayList activities;

    public ActivityRecognitionSnapshot(ActivityRecognitionResult activityRecognitionResult) {
        this.activityResult = activityRecognitionResult;
        // The constructor reads the result directly and then requires the activity list to be
        // non-null, failing at once otherwise.
        List probableActivities = activityRecognitionResult.getProbableActivities();
        Checks.checkExpressionNotNull(probableActivities, "src.probableActivities");
        // A List is always a Collection, so the capacity is its size; 10 is only the fallback for
        // inputs that are not collections.
        ArrayList arrayList = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(probableActivities, 10));
        Iterator iterator = probableActivities.iterator();
        while (iterator.hasNext()) {
            arrayList.add(
                    new DetectedActivityAdapter(
                            (DetectedActivity) iterator.next()));
        }
        this.activities = arrayList;
    }

    @Override
    public long getTimestamp() {
        // The time comes from the wrapped result, not from when this snapshot was built.
        return this.activityResult.getTime();
    }

    @Override
    public List getItems() {
        return this.activities;
    }
}
