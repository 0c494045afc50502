/*
 * Shows one row per discount risk category, placed by the user's current score. onViewCreated gets
 * an AboutDiscountViewModel through the activity's default factory and gives the RecyclerView a
 * vertical layout. While the view is at least STARTED, it collects mDiscountRiskScore and builds a
 * new DiscountCategoryAdapter from getRiskCatagory() and each emitted score. getCurrentScore is
 * called last, after that collector is set up.
 */
package com.talvario.drivewell.features.discount.ui.details

import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talvario.drivewell.R
import com.talvario.drivewell.app.DwFragment
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * About the discount (opened from the discount card): one bar per risk category of the discount
 * config, placed by the user's current score in that category.
 */
class AboutDiscountFragment : DwFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout and title are fixed in onCreate, before onViewCreated runs.
        mLayoutResId = R.layout.fragment_about_discount
        mTitleResId = R.string.discount_info_on
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The provider is keyed on this fragment, so the view model lives as long as the fragment,
        // not the activity.
        val viewModel = ViewModelProvider(this, mActivity.defaultViewModelProviderFactory)[AboutDiscountViewModel::class.java]
        val list = ViewCompat.requireViewById<RecyclerView>(view, R.id.about_discount_list)
        list.layoutManager = LinearLayoutManager(mActivity)
        viewModel.mDiscountRiskScore
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach { score -> list.adapter = DiscountCategoryAdapter(mActivity, viewModel.getRiskCatagory(), score) }
            .launchIn(viewLifecycleOwner.lifecycleScope)
        viewModel.getCurrentScore(mActivity)
    }

    companion object {
        const val TAG = "AboutDiscountFragment"
    }
}
