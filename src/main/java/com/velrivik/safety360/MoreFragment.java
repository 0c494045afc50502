/*
 * Customises one entry of the More menu, the item whose tag matches the cpra_label string. Its
 * title and its tap target both come from marketing material read from the hosting activity, and
 * every other tag is handled by the parent fragment.
 */
package com.velrivik.safety360;

import checks.Checks;

import android.content.res.TypedArray;

import com.talvario.drivewell.types.AppAnalyticsScreenDw;
import com.talvario.drivewell.types.MarketingMaterial;
import com.talvario.drivewell.util.FrontendUtilities;

public final class MoreFragment extends com.talvario.drivewell.app.MoreFragment {

    @Override
    public final String getTitle(String tag, TypedArray typedArray) {
        Checks.checkNotNullParameter(tag, "tag");
        Checks.checkNotNullParameter(typedArray, "typedArray");
        // The match ignores case, so a tag that differs from the label string only in letter case
        // still takes this branch.
        if (tag.equalsIgnoreCase(getString(R.string.cpra_label))) {
            MarketingMaterial material = mActivity.getMarketingMaterial("CPRA_CHOICES_LINK_TITLE");
            if (material != null) {
                String text = material.getText();
                if (text != null) {
                    return text;
                }
            }
            // Falls back to the parent's title when the CPRA_CHOICES_LINK_TITLE material is
            // missing or has no text.
            String title = super.getTitle(tag, typedArray);
            Checks.checkNotNullExpressionValue(title, "getTitle(...)");
            return title;
        }
        String title2 = super.getTitle(tag, typedArray);
        Checks.checkNotNull(title2);
        return title2;
    }

    @Override
    public final void handleItemClick(String tag) {
        Checks.checkNotNullParameter(tag, "tag");
        if (tag.equalsIgnoreCase(getString(R.string.cpra_label))) {
            String str = null;
            MarketingMaterial cpraChoicesLink = mActivity.getMarketingMaterial("CPRA_CHOICES_LINK");
            if (cpraChoicesLink != null) {
                str = cpraChoicesLink.getUrl();
            }
            // Without a URL the tap neither opens a page nor logs analytics. The return below
            // still keeps the parent from handling this tag.
            if (str != null) {
                FrontendUtilities.gotoExternalUrl(mActivity, str);
                analyticsLogger.logTap(AppAnalyticsScreenDw.MORE_MENU, AppAnalyticsScreenDw.CMT_CPRA);
            }
            return;
        }
        super.handleItemClick(tag);
    }

}
