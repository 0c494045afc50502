/*
 * Gives typed access to the web view of the fragment_terms_and_conditions layout. This binding has
 * only the three-argument inflate, which finds the web view itself and passes it to the
 * constructor.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.talvario.drivewell.R;

/**
 * View binding of layout/fragment_terms_and_conditions.
 */
public final class FragmentTermsAndConditionsBinding {
    private final View rootView;
    public final WebView termsWebView;

    private FragmentTermsAndConditionsBinding(View rootView, WebView termsWebView) {
        this.rootView = rootView;
        this.termsWebView = termsWebView;
    }

    public View getRoot() {
        return rootView;
    }

    public static FragmentTermsAndConditionsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The root is typed View, so any root class works here.
        View root = inflater.inflate(R.layout.fragment_terms_and_conditions, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The termsWebView id must name a WebView; an absent id yields a null field.
        return new FragmentTermsAndConditionsBinding(root, (WebView) root.findViewById(R.id.termsWebView));
    }
}
