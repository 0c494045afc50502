/*
 * Gives typed access to the views of one vehicle_details_items entry: its title, description and
 * tick. The bindings are built through inflate or bind, and each id is looked up once in the
 * constructor.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.talvario.drivewell.R;

/**
 * View binding of layout/vehicle_details_items.xml: its root and the views with ids.
 */
public final class VehicleDetailsItemsBinding {
    private final LinearLayout rootView;
    public final LinearLayout vehicleInfo;
    public final TextView title;
    public final TextView description;
    public final ImageView tick;

    private VehicleDetailsItemsBinding(LinearLayout rootView) {
        this.rootView = rootView;
        // vehicleInfo is the root itself, so it and rootView are one view.
        this.vehicleInfo = (LinearLayout) rootView;
        // An id missing from the layout leaves the matching field null rather than failing.
        this.title = rootView.findViewById(R.id.title);
        this.description = rootView.findViewById(R.id.description);
        this.tick = rootView.findViewById(R.id.tick);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static VehicleDetailsItemsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static VehicleDetailsItemsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching returns the entry root rather than the parent. When
        // attachToParent is true, parent must be non-null for the manual add.
        View root = inflater.inflate(R.layout.vehicle_details_items, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static VehicleDetailsItemsBinding bind(View rootView) {
        // The entry's root must be a LinearLayout.
        return new VehicleDetailsItemsBinding((LinearLayout) rootView);
    }
}

