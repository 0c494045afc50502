package com.talvario.drivewell.app;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;

import com.talvario.sdk.AnalyticsLogger;

/**
 * Base of the app's screens: inflates mLayoutResId, shows mTitleResId as the title, and gives
 * the activity, the marketing materials and the analytics logger to its subclasses.
 */
public class DwFragment extends Fragment {
    public DwApp mActivity;
    public int mLayoutResId = 0;
    public int mTitleResId = 0;
    public View mFragmentView;
    public MarketingMaterialsManager mMarketing;
    public AnalyticsLogger analyticsLogger = new AnalyticsLogger();
    public boolean mShowMenuManualRecord = true;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (DwApp) context;
        mMarketing = MarketingMaterialsManager.get(context);
        analyticsLogger = mActivity.analyticsLogger;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mLayoutResId == 0) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        mFragmentView = inflater.inflate(mLayoutResId, container, false);
        return mFragmentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mTitleResId != 0) {
            mActivity.setActionBarTitle(getString(mTitleResId));
        }
    }

    public void hideSoftKeyboard() {
        View view = getView();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * True when the screen handled the back press itself.
     */
    public boolean onBackPressed() {
        return false;
    }

    /**
     * Tags the view with the id of the item it shows.
     */
    public static View bindView(View view, Long id) {
        view.setTag(id);
        return view;
    }
}
