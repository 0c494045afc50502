/*
 * Application subclass that picks which fragment to show for a title string. The
 * terms-and-conditions tag and "MoreFragment" map to this app's own fragments, and every other
 * title falls through to the parent class. It also supplies this app's AppNotificationHelper.
 */
package com.velrivik.safety360;

import notification.AppNotificationHelper;

import android.content.Context;

import com.talvario.drivewell.app.DwFragment;
import com.talvario.drivewell.features.termsAndCondition.ui.TermsAndConditionsViewFragment;
import com.talvario.sdk.CLog;
import com.talvario.sdk.NotificationHelper;

public class DwApp extends com.talvario.drivewell.app.DwApp {

    @Override
    public final DwFragment getNewOverrideFragment(String mCurrentFragmentTitle){
        DwFragment fragment;
        // Titles are compared exactly and case-sensitively, and a null title throws here before
        // the parent is consulted.
        if (mCurrentFragmentTitle.equals(TermsAndConditionsViewFragment.TAG)) {
            // show the terms and conditions
            fragment = new SateAutoTermsAndConditionsFragment();
            CLog.v(TermsAndConditionsViewFragment.TAG, "TermsAndConditionsViewFragment newInstance");
        } else if (mCurrentFragmentTitle.equals("MoreFragment")) {
            fragment = new MoreFragment();
        } else {
            fragment = super.getNewOverrideFragment(mCurrentFragmentTitle);
        }
        return fragment;
    }

    @Override
    public final NotificationHelper getNotificationHelper(Context context) {
        return new AppNotificationHelper(context);
    }
}
