/*
 * Gives typed access to the views of the fragment_family_profile_new layout: a score header,
 * loading indicator, tab layout and view pager. The constructor resolves each id once. Both
 * inflate overloads inflate unattached and then delegate to bind.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import com.talvario.drivewell.R;

/**
 * View binding of layout/fragment_family_profile_new.xml: its root and the views with ids.
 */
public final class FragmentFamilyProfileNewBinding {
    private final LinearLayout rootView;
    public final RelativeLayout relScoreHeader;
    public final ImageView rimgProfilePhoto;
    public final TextView txtProfileAbv;
    public final TextView txtOverallScore;
    public final TextView txtScoredTrips;
    public final TextView txtScoredMiles;
    public final TextView txtScoredMileLabel;
    public final ProgressBar prgLoading;
    public final TabLayout tblFamilyProfileTabs;
    public final ViewPager2 vpFamilyProfilePages;

    /**
     * Each lookup uses the field's declared type. A view whose class differs, such as a
     * non-ViewPager2 at vp_family_profile_pages, throws ClassCastException here.
     */
    private FragmentFamilyProfileNewBinding(LinearLayout rootView) {
        this.rootView = rootView;
        // A missing id leaves its field null and raises no error.
        this.relScoreHeader = rootView.findViewById(R.id.rel_score_header);
        this.rimgProfilePhoto = rootView.findViewById(R.id.rimg_profile_photo);
        this.txtProfileAbv = rootView.findViewById(R.id.txt_profile_abv);
        this.txtOverallScore = rootView.findViewById(R.id.txt_overall_score);
        this.txtScoredTrips = rootView.findViewById(R.id.txt_scored_trips);
        this.txtScoredMiles = rootView.findViewById(R.id.txt_scored_miles);
        this.txtScoredMileLabel = rootView.findViewById(R.id.txt_scored_mile_label);
        this.prgLoading = rootView.findViewById(R.id.prg_loading);
        this.tblFamilyProfileTabs = rootView.findViewById(R.id.tbl_family_profile_tabs);
        this.vpFamilyProfilePages = rootView.findViewById(R.id.vp_family_profile_pages);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentFamilyProfileNewBinding inflate(LayoutInflater inflater) {
        // Without a parent, the inflated root gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    public static FragmentFamilyProfileNewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating unattached returns the root rather than the parent. The root is added by hand
        // only when attachToParent is true, which requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_family_profile_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentFamilyProfileNewBinding bind(View rootView) {
        // The root must be a LinearLayout.
        return new FragmentFamilyProfileNewBinding((LinearLayout) rootView);
    }
}

