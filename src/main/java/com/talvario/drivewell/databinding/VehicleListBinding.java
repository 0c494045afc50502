/*
 * Gives typed access to the RecyclerView of the vehicle_list layout under its FrameLayout root.
 * The binding is built by inflating the layout or by bind on an existing root.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.talvario.drivewell.R;

/**
 * View binding of layout/vehicle_list.xml: its root and the views with ids.
 */
public final class VehicleListBinding {
    private final FrameLayout rootView;
    public final RecyclerView vehicleList;

    private VehicleListBinding(FrameLayout rootView) {
        this.rootView = rootView;
        // Looked up once; the id must name a RecyclerView, and an absent id leaves the field null.
        this.vehicleList = rootView.findViewById(R.id.vehicle_list);
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static VehicleListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static VehicleListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached so that the FrameLayout root is returned, then added
        // by hand on request.
        View root = inflater.inflate(R.layout.vehicle_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static VehicleListBinding bind(View rootView) {
        // The root must be a FrameLayout, or the cast throws.
        return new VehicleListBinding((FrameLayout) rootView);
    }
}

