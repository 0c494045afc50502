/*
 * Builds the More screen's rows from nested string arrays and routes each row's click by its tag.
 * onViewCreated walks R.array.more_menu_items, opens each entry's inner array, and inflates one
 * TextView row per item. Each row gets getTitle's text and a click listener bound to the tag.
 * handleItemClick checks the terms and privacy labels first. For any other tag it reads the same
 * resources again to find the item's link key, then opens the URL that mMarketing resolves for it.
 */
package com.talvario.drivewell.app;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvario.drivewell.R;
import com.talvario.drivewell.features.termsAndCondition.ui.TermsAndConditionsViewFragment;
import com.talvario.drivewell.types.MarketingMaterial;
import com.talvario.drivewell.util.FrontendUtilities;

/**
 * The More screen: one row per item of R.array.more_menu_items. Each item is an array of its tag
 * (the label it is matched by), its title and the key of the marketing link it opens.
 */
public class MoreFragment extends DwFragment {
    public static final String TAG = "MoreFragment";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These inherited fields are set in onCreate, which runs before the fragment's view is
        // created.
        mLayoutResId = R.layout.fragment_more;
        mTitleResId = R.string.more_title;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LinearLayout list = view.findViewById(R.id.more_list);
        TypedArray items = getResources().obtainTypedArray(R.array.more_menu_items);
        for (int i = 0; i < items.length(); i++) {
            // Each outer entry must reference an inner array laid out as tag, title, link key.
            // getResourceId returns 0 when an entry is not a reference.
            TypedArray item = getResources().obtainTypedArray(items.getResourceId(i, 0));
            final String tag = item.getString(0);
            // The row is inflated against list without attaching, so it takes list's layout
            // params. The layout's root must be a TextView for this cast to hold.
            TextView row = (TextView) getLayoutInflater().inflate(R.layout.more_menu_item, list, false);
            row.setText(getTitle(tag, item));
            row.setTag(tag);
            row.setOnClickListener(v -> handleItemClick(tag));
            list.addView(row);
            // Each inner array is recycled on every pass and the outer one after the loop, because
            // TypedArray instances return to a shared pool.
            item.recycle();
        }
        items.recycle();
    }

    /**
     * The item's title as given in its array.
     */
    public String getTitle(String tag, TypedArray typedArray) {
        // Reads index 1 of the item array; the tag argument is not used here.
        return typedArray.getString(1);
    }

    /**
     * The terms item opens the terms screen; an item with a link opens its marketing link.
     */
    public void handleItemClick(String tag) {
        // Labels are matched case-insensitively and in a fixed order: terms, then privacy, then
        // the generic lookup by array.
        if (tag.equalsIgnoreCase(getString(R.string.terms_label))) {
            mActivity.showFragment(TermsAndConditionsViewFragment.TAG);
            return;
        }
        if (tag.equalsIgnoreCase(getString(R.string.privacy_label))) {
            MarketingMaterial link = mMarketing.resolve("PRIVACY_POLICY_LINK");
            // Falls back to the bundled pp_url when there is no privacy material or its URL is
            // null, so this branch always opens a link.
            FrontendUtilities.gotoExternalUrl(mActivity, link != null && link.getUrl() != null ? link.getUrl() : getString(R.string.pp_url));
            return;
        }
        TypedArray items = getResources().obtainTypedArray(R.array.more_menu_items);
        String key = null;
        // The key == null condition ends the scan at the first item whose tag matches and whose
        // index 2 is set. For example, if the third item matches, the loop exits right after i =
        // 2.
        for (int i = 0; i < items.length() && key == null; i++) {
            TypedArray item = getResources().obtainTypedArray(items.getResourceId(i, 0));
            if (tag.equalsIgnoreCase(item.getString(0))) {
                key = item.getString(2);
            }
            item.recycle();
        }
        items.recycle();
        MarketingMaterial link = key != null ? mMarketing.resolve(key) : null;
        // With no key, no material or no URL, the click does nothing.
        if (link != null && link.getUrl() != null) {
            FrontendUtilities.gotoExternalUrl(mActivity, link.getUrl());
        }
    }
}
