/*
 * Gives typed access to the views of the fragment_discount_card layout. inflate creates the layout
 * and bind wraps an existing root. The constructor resolves every id once, so callers read the
 * fields instead of searching the tree.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.talvario.drivewell.R;

/**
 * View binding of layout/fragment_discount_card.xml: its root and the views with ids.
 */
public final class FragmentDiscountCardBinding {
    private final LinearLayout rootView;
    public final TextView discountCardTitle;
    public final ImageView infoIcon;
    public final ProgressBar loadingProgressBar;
    public final LinearLayout discountContainer;
    public final TextView discountState;
    public final TextView discount;
    public final DiscountSeekbarBinding seekbar;
    public final TextView projectedDiscountText;
    public final LinearLayout currentSavingContainer;
    public final TextView currentSaving;
    public final Button aboutButton;

    /**
     * findViewById returns null for an absent id, so a missing view usually leaves its field null
     * without an error. The seekbar field is the exception.
     */
    private FragmentDiscountCardBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.discountCardTitle = rootView.findViewById(R.id.discount_card_title);
        this.infoIcon = rootView.findViewById(R.id.info_icon);
        this.loadingProgressBar = rootView.findViewById(R.id.loading_progress_bar);
        this.discountContainer = rootView.findViewById(R.id.discount_container);
        this.discountState = rootView.findViewById(R.id.discount_state);
        this.discount = rootView.findViewById(R.id.discount);
        // The embedded seek bar gets its own nested binding. Its bind dereferences the found view,
        // so this id must exist in the layout.
        this.seekbar = DiscountSeekbarBinding.bind(rootView.findViewById(R.id.seekbar));
        this.projectedDiscountText = rootView.findViewById(R.id.projected_discount_text);
        this.currentSavingContainer = rootView.findViewById(R.id.current_saving_container);
        this.currentSaving = rootView.findViewById(R.id.current_saving);
        this.aboutButton = rootView.findViewById(R.id.about_button);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentDiscountCardBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentDiscountCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated without attaching so that the returned view is the card root.
        // When attachToParent is true it is added manually, and parent must then be non-null.
        View root = inflater.inflate(R.layout.fragment_discount_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The card root must be a LinearLayout, or the cast throws ClassCastException.
     */
    public static FragmentDiscountCardBinding bind(View rootView) {
        return new FragmentDiscountCardBinding((LinearLayout) rootView);
    }
}

