package com.talvario.drivewell.cards

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import com.talvario.drivewell.app.DwApp

/**
 * A card of the dashboard: the dashboard fragment attaches it to a parent layout, which builds
 * its view (createView), and forwards its own resume (onDashboardResumed). The card lives as long
 * as the dashboard's view and collects on the dashboard's view lifecycle.
 */
open class DashboardCardManager(@LayoutRes val mLayoutResId: Int) {
    lateinit var mActivity: DwApp
    lateinit var mDashboard: Fragment
    lateinit var mInflater: LayoutInflater
    var mParentlayout: ViewGroup? = null
    lateinit var mCardView: View

    /**
     * Attaches the card to the dashboard and returns its view, built by createView.
     */
    fun attach(dashboard: Fragment, parent: ViewGroup?): View {
        mDashboard = dashboard
        mActivity = dashboard.requireActivity() as DwApp
        mInflater = LayoutInflater.from(mActivity)
        mParentlayout = parent
        return createView()
    }

    /**
     * Inflates the card's layout; subclasses that bind their views replace mCardView.
     */
    open fun createView(): View {
        mCardView = mInflater.inflate(mLayoutResId, mParentlayout, false)
        return mCardView
    }

    open fun onDashboardResumed() {
    }
}
