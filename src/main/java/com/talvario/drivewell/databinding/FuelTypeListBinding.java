/*
 * Gives typed access to the RecyclerView of the fuel_type_list layout, whose root is a
 * FrameLayout. The inflate overloads create the layout, and bind wraps an existing root.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.talvario.drivewell.R;

/**
 * View binding of layout/fuel_type_list.xml: its root and the views with ids.
 */
public final class FuelTypeListBinding {
    private final FrameLayout rootView;
    public final RecyclerView fuelTypeList;

    private FuelTypeListBinding(FrameLayout rootView) {
        this.rootView = rootView;
        // The view with this id must be a RecyclerView; if the id is absent, the field is null.
        this.fuelTypeList = rootView.findViewById(R.id.fuel_type_list);
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static FuelTypeListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FuelTypeListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached so that the FrameLayout root is returned. It is added
        // to parent only when attachToParent is true.
        View root = inflater.inflate(R.layout.fuel_type_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FuelTypeListBinding bind(View rootView) {
        // Throws ClassCastException if the root is not a FrameLayout.
        return new FuelTypeListBinding((FrameLayout) rootView);
    }
}

