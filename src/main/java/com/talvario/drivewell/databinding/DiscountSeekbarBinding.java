/*
 * Gives typed access to the views of the discount_seekbar layout, either by inflating it or by
 * bind on an existing view. The other bindings use bind when they embed this layout.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.talvario.drivewell.R;
import com.talvario.drivewell.features.discount.ui.common.DiscountSeekBar;

/**
 * View binding of layout/discount_seekbar.xml: its root and the views with ids.
 */
public final class DiscountSeekbarBinding {
    private final LinearLayout rootView;
    public final LinearLayout seekbarContainer;
    public final ImageView seekbarImg;
    public final DiscountSeekBar cmtSeekbar;
    public final TextView description;

    private DiscountSeekbarBinding(LinearLayout rootView) {
        this.rootView = rootView;
        // The container field is the root itself, so rootView and seekbarContainer always refer to
        // one view.
        this.seekbarContainer = (LinearLayout) rootView;
        this.seekbarImg = rootView.findViewById(R.id.seekbar_img);
        // The view with this id must be a DiscountSeekBar, or the assignment throws
        // ClassCastException.
        this.cmtSeekbar = rootView.findViewById(R.id.cmt_seekbar);
        this.description = rootView.findViewById(R.id.description);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static DiscountSeekbarBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DiscountSeekbarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached so that bind receives the layout's own root. It is
        // added to parent only on request.
        View root = inflater.inflate(R.layout.discount_seekbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DiscountSeekbarBinding bind(View rootView) {
        // The root must be a LinearLayout.
        return new DiscountSeekbarBinding((LinearLayout) rootView);
    }
}

