/*
 * Overrides showTC to load the URL of the TERMS_LINK marketing entry into the binding's
 * termsWebView.
 */
package com.velrivik.safety360;

import checks.Checks;

import android.webkit.WebView;

import com.talvario.drivewell.features.termsAndCondition.ui.TermsAndConditionsViewFragment;
import com.talvario.drivewell.types.MarketingMaterial;
import com.talvario.sdk.CLog;

public final class SateAutoTermsAndConditionsFragment extends TermsAndConditionsViewFragment {

    @Override
    public final void showTC() {
        WebView webView = getBinding().termsWebView;
        Checks.checkNotNullExpressionValue(webView, "termsWebView");
        MarketingMaterial m = mMarketing.resolve("TERMS_LINK");
        CLog.v(TAG, "m=" + m);
        // If the entry or its URL is missing, nothing is loaded and the web view keeps whatever it
        // already shows.
        if (m != null) {
            String url = m.getUrl();
            if (url != null) {
                webView.loadUrl(url);
            }
        }
    }
}
