/*
 * Hosts the terms page in a web view. onCreate sets the title resource, onCreateView inflates the
 * binding and records its root as mFragmentView, and onViewCreated then loads the page through
 * showTC. Because showTC reads binding, it can only run after onCreateView.
 */
package com.talvario.drivewell.features.termsAndCondition.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talvario.drivewell.R;
import com.talvario.drivewell.app.DwFragment;
import com.talvario.drivewell.databinding.FragmentTermsAndConditionsBinding;
import com.talvario.drivewell.types.MarketingMaterial;
import com.talvario.drivewell.util.FrontendUtilities;

/**
 * Shows the terms and conditions page in a web view.
 */
public class TermsAndConditionsViewFragment extends DwFragment {
    public static final String TAG = "TermsAndConditionsViewFragment";

    private FragmentTermsAndConditionsBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTitleResId = R.string.terms_label;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentTermsAndConditionsBinding.inflate(inflater, container, false);
        // The root is also kept in the inherited mFragmentView, so the base fragment sees the same
        // view that is returned.
        mFragmentView = binding.getRoot();
        return mFragmentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showTC();
    }

    public FragmentTermsAndConditionsBinding getBinding() {
        return binding;
    }

    /**
     * Loads the app's terms page (R.string.terms_url on the app server), or the TERMS_LINK material
     * when present.
     */
    public void showTC() {
        MarketingMaterial m = mMarketing.resolve("TERMS_LINK");
        // The TERMS_LINK material is used only when it has a URL. Otherwise the resource is passed
        // to onEndpoint: a path such as "/legal/terms" gets the SDK endpoint put in front of it,
        // and a full URL passes through as it is.
        binding.termsWebView.loadUrl(m != null && m.getUrl() != null ? m.getUrl() : FrontendUtilities.onEndpoint(getString(R.string.terms_url)));
    }
}
