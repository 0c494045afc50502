/*
 * Wraps each ActivityTransitionEvent from a Play services ActivityTransitionResult in an
 * ActivityTransitionWrapper, keeping the result's order, and exposes those wrappers as its item
 * list. getItems returns the stored list itself, so any change made through the returned list
 * shows in the field as well.
 */
package app.sensor;

import com.google.android.gms.location.ActivityTransitionEvent;
import com.google.android.gms.location.ActivityTransitionResult;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ActivityTransitions implements ItemSource {
    public final ArrayList transitions;

    public ActivityTransitions(ActivityTransitionResult activityTransitionResult) {
        Iterable iterable = activityTransitionResult.getTransitionEvents();
        preconditions.Checks.requireValue(iterable, "src.transitionEvents");
        // Capacity is the iterable's size when it is a Collection, otherwise 10. The list grows
        // past that if needed, so the value only affects presizing.
        ArrayList arrayList = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable, 10));
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            arrayList.add(new ActivityTransitionWrapper((ActivityTransitionEvent) it.next()));
        }
        this.transitions = arrayList;
    }

    @Override // app.sensor.ItemSource
    public final List getItems() {
        return this.transitions;
    }
}
