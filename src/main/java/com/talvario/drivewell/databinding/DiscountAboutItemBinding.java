/*
 * Gives typed access to the views of the discount_about_item layout, each looked up once by id
 * when the binding is built. Both inflate overloads end in bind, which casts the root to
 * LinearLayout and runs the constructor's lookups.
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
 * View binding of layout/discount_about_item.xml: its root and the views with ids.
 */
public final class DiscountAboutItemBinding {
    private final LinearLayout rootView;
    public final ImageView discountAboutEventImg;
    public final TextView discountAboutEventName;
    public final ImageView infoIcon;
    /**
     * The seek bar child is wrapped in its own DiscountSeekbarBinding. If that id is missing, the
     * nested constructor calls findViewById on null and fails.
     */
    public final DiscountSeekbarBinding discountAboutScoreSeekBar;
    public final View divider;

    private DiscountAboutItemBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.discountAboutEventImg = rootView.findViewById(R.id.discount_about_event_img);
        this.discountAboutEventName = rootView.findViewById(R.id.discount_about_event_name);
        this.infoIcon = rootView.findViewById(R.id.info_icon);
        this.discountAboutScoreSeekBar = DiscountSeekbarBinding.bind(rootView.findViewById(R.id.discount_about_score_seek_bar));
        this.divider = rootView.findViewById(R.id.divider);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static DiscountAboutItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DiscountAboutItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false returns the item root rather than the parent, while
        // parent still supplies layout params. The root is then added by hand.
        View root = inflater.inflate(R.layout.discount_about_item, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    public static DiscountAboutItemBinding bind(View rootView) {
        // Throws ClassCastException if the view is not a LinearLayout.
        return new DiscountAboutItemBinding((LinearLayout) rootView);
    }
}

