/*
 * Gives typed access to the label and tick views of one fuel_type_items entry. It is built either
 * by inflating the layout or by bind on a view that already exists.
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
 * View binding of layout/fuel_type_items.xml: its root and the views with ids.
 */
public final class FuelTypeItemsBinding {
    private final LinearLayout rootView;
    public final TextView fuelType;
    public final ImageView tick;

    private FuelTypeItemsBinding(LinearLayout rootView) {
        this.rootView = rootView;
        // Each lookup runs once at construction; an id absent from the layout leaves its field
        // null.
        this.fuelType = rootView.findViewById(R.id.fuel_type);
        this.tick = rootView.findViewById(R.id.tick);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static FuelTypeItemsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FuelTypeItemsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The item is inflated without attaching so that the call returns the item root. It is
        // added to parent only when asked, and parent must then be non-null.
        View root = inflater.inflate(R.layout.fuel_type_items, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FuelTypeItemsBinding bind(View rootView) {
        // The item's root must be a LinearLayout.
        return new FuelTypeItemsBinding((LinearLayout) rootView);
    }
}

