/*
 * Base of the member profile tabs. onCreateView builds a scrolling vertical list in code.
 * onViewCreated finds the member by position in the shared member list and collects the subclass's
 * load flow in the view lifecycle scope, redrawing on every emission. The position must still
 * point to the same member when the tab opens, which is why the details screen writes its drawn
 * list back before passing the index.
 */
package com.talvario.drivewell.features.familysharing.ui.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.talvario.drivewell.app.DwFragment
import com.talvario.drivewell.features.FeatureComponents
import com.talvario.drivewell.features.familysharing.data.model.MemberProfile
import com.talvario.drivewell.features.familysharing.domain.FetchFamilySharingUserUseCase
import com.talvario.drivewell.features.familysharing.domain.repo.FamilySharingRepo
import com.talvario.sdk.CLog
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

/**
 * A tab of the member profile: loads one kind of the member's data (the member at the
 * MEMBER_POSITION argument in FamilySharingRepo) and shows it as a list of lines.
 */
abstract class FSMemberTabFragment : DwFragment() {
    /**
     * Assigned in onCreateView, so reading it before the view exists throws.
     */
    lateinit var listLayout: LinearLayout

    /** The lines shown, once loaded. */
    var lines: List<String> = emptyList()
        private set

    /**
     * Fetched from FeatureComponents on each access rather than held by the fragment.
     */
    protected val useCase: FetchFamilySharingUserUseCase
        get() = FeatureComponents.fetchFamilySharingUserUseCase()

    /** The member's data as lines. */
    abstract fun load(profile: MemberProfile): Flow<List<String>>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        listLayout = LinearLayout(inflater.context).apply { orientation = LinearLayout.VERTICAL }
        return ScrollView(inflater.context).apply { addView(listLayout) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // getInt returns 0 when the key is absent from a non-null bundle, so only a null arguments
        // bundle stops here; without the key the tab shows the first member.
        val position = arguments?.getInt("MEMBER_POSITION") ?: return
        // getOrNull means an index outside the list, such as 3 in a list of 2 after the list
        // shrank, leaves the tab empty instead of crashing.
        val profile = FamilySharingRepo.mMemberProfile.value.getOrNull(position) ?: return
        // Collection stops when the view is destroyed, because the view lifecycle scope is
        // cancelled then.
        viewLifecycleOwner.lifecycleScope.launch {
            // catch only logs the error. The flow then ends, and whatever lines were last shown
            // stay on screen.
            load(profile)
                .catch { CLog.e(javaClass.simpleName, it.message.toString()) }
                .collect { show(it) }
        }
    }

    /**
     * Replaces all rows each time, so a flow that emits twice leaves only the second list visible.
     */
    private fun show(newLines: List<String>) {
        lines = newLines
        listLayout.removeAllViews()
        newLines.forEach { line -> listLayout.addView(TextView(listLayout.context).apply { text = line }) }
    }
}
