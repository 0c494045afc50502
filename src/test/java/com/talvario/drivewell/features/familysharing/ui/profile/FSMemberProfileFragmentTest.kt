package com.talvario.drivewell.features.familysharing.ui.profile

import android.os.Bundle
import android.os.Looper
import androidx.core.os.bundleOf
import org.robolectric.RuntimeEnvironment
import com.talvario.drivewell.common.result.CommonResult
import com.talvario.drivewell.features.FeatureComponents
import com.talvario.drivewell.features.FeatureTestServer
import com.talvario.drivewell.features.familysharing.domain.repo.FamilySharingRepo
import com.velrivik.safety360.DwApp
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import com.talvario.drivewell.R
import com.talvario.drivewell.databinding.FragmentFamilyProfileNewBinding

@RunWith(RobolectricTestRunner::class)
class FSMemberProfileFragmentTest {
    private val server = FeatureTestServer()

    @Before
    fun setUp() {
        server.start(RuntimeEnvironment.getApplication())
        FamilySharingRepo.mMemberProfile.value =
            (runBlocking { FeatureComponents.fetchFamilySharingUserUseCase()().first() } as CommonResult.Success).data
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun memberProfileOpensItsThreeTabs() {
        val activity = Robolectric.buildActivity(DwApp::class.java).setup().get()
        val profile = FSMemberProfileFragment.newInstance()
        profile.mActivity = activity
        profile.analyticsLogger = activity.analyticsLogger
        val tabs = activity.resources.getStringArray(com.talvario.drivewell.R.array.config_tab_list_default).toList()
        val adapter = profile.ViewPagerAdapter(activity.supportFragmentManager, activity.lifecycle, tabs, 1)
        assertEquals(3, adapter.itemCount)

        val pages = (0 until 3).map { adapter.createFragment(it) as FSMemberTabFragment }
        assertTrue(pages[0] is FSMemberTripsFragment)
        assertTrue(pages[1] is FSMemberTrendsFragment)
        assertTrue(pages[2] is FSMemberStreaksFragment)

        // each tab shows the member's data (member 1: Ben)
        pages.forEach { page ->
            activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        }
        FeatureTestServer.waitFor { pages.all { it.lines.isNotEmpty() } }
        assertEquals(2, pages[0].lines.size)
        assertTrue(pages[0].lines[0].startsWith("2021-03-05"))
        assertEquals(listOf("2021-03-01  70.0", "2021-03-08  75.0"), pages[1].lines)
        assertEquals("Streaks: 3", pages[2].lines[0])
    }

    @Test
    fun memberProfileShowsThreeTabsAndSelectingOneShowsItsPage() {
        val activity = Robolectric.buildActivity(DwApp::class.java).setup().get()
        // the member is handed over as the fragment result the profile listens for
        activity.supportFragmentManager.setFragmentResult(FSMemberProfileFragment.TAG, bundleOf("MEMBER_POSITION" to 1))
        val profile = FSMemberProfileFragment.newInstance()
        activity.showFragment(FSMemberProfileFragment.TAG, profile)
        shadowOf(Looper.getMainLooper()).idle()

        val view = FragmentFamilyProfileNewBinding.bind(profile.requireView())
        val tabs = view.tblFamilyProfileTabs
        val labels = activity.resources.getStringArray(R.array.config_tab_list_default).toList()
        assertEquals(labels, (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })

        tabs.getTabAt(2)!!.select()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, view.vpFamilyProfilePages.currentItem)
        val streaks = profile.childFragmentManager.findFragmentByTag("f2") as FSMemberStreaksFragment
        FeatureTestServer.waitFor { streaks.lines.isNotEmpty() }
        assertEquals("Streaks: 3", streaks.lines[0])
    }
}
