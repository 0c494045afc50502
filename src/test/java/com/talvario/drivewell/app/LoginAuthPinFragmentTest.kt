package com.talvario.drivewell.app

import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import com.google.gson.JsonParser
import com.talvario.drivewell.R
import com.talvario.drivewell.util.DataCache
import com.talvario.sdk.Sdk
import com.talvario.sdk.StubServerProcess
import com.talvario.sdk.UserManager
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

/**
 * Sign-in with the PIN from the launcher (com.velrivik.safety360.DwApp) against the server
 * stand-in, which sends each identifier its own PIN.
 */
@RunWith(RobolectricTestRunner::class)
class LoginAuthPinFragmentTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            StubServerProcess.start()
        }
    }

    @Before
    fun resetServer() {
        StubServerProcess.call("POST", "/_stub/reset", null)
    }

    private fun current(activity: DwApp) = activity.supportFragmentManager.run {
        executePendingTransactions()
        findFragmentById(R.id.fragment_container)
    }

    private fun launch(): DwApp = Robolectric.buildActivity(com.velrivik.safety360.DwApp::class.java).setup().get()

    /** Asks for a PIN on the launcher's login screen; returns the PIN screen. */
    private fun requestPin(activity: DwApp, email: String): LoginAuthPinFragment {
        val view = (current(activity) as LoginRequestPinFragment).requireView()
        view.requireViewById<CheckBox>(R.id.tos_check_box).isChecked = true
        view.requireViewById<EditText>(R.id.id).setText(email)
        view.requireViewById<View>(R.id.button_lined_text).performClick()
        StubServerProcess.await { current(activity) is LoginAuthPinFragment }
        return current(activity) as LoginAuthPinFragment
    }

    private fun enterPin(screen: LoginAuthPinFragment, pin: String) {
        screen.requireView().requireViewById<EditText>(R.id.pin).setText(pin)
        screen.requireView().requireViewById<View>(R.id.button_lined_text).performClick()
    }

    private fun pinSentTo(email: String) = JsonParser.parseString(StubServerProcess.call("GET", "/_stub/sent", null)).asJsonArray
        .map { it.asJsonObject }.last { it["sent_to"].asString == email }["pin"].asString

    // The lookup was asked for the signed-in home (the screen itself comes with the dashboard).
    private fun homeAsked() = ShadowLog.getLogsForTag("DwApp").any { it.msg.endsWith(" " + DwApp.HOME) }

    @Test
    fun twoUsersSignInWithTheirPinsAndALaterStartOpensTheHome() {
        val app = RuntimeEnvironment.getApplication()
        val profiles = mutableListOf<Long>()
        val sessions = mutableListOf<String>()
        for (email in listOf("ann@example.com", "bob@example.com")) {
            UserManager.get(app).secretsProvider.setSessionId(null)
            ShadowLog.clear()
            val activity = launch()
            val screen = requestPin(activity, email)
            enterPin(screen, pinSentTo(email))
            StubServerProcess.await { homeAsked() }

            val profile = DataCache.get().currentProfile.value!!
            val identity = runBlocking { Sdk.getCoreComponent().vehicleStore.identityFlow.first { it != null } }
            assertEquals(profile.shortUserId.toString(), identity!!.id)
            profiles += profile.shortUserId
            sessions += UserManager.get(app).secretsProvider.sessionId
        }
        assertNotEquals(profiles[0], profiles[1])
        assertNotEquals(sessions[0], sessions[1])

        ShadowLog.clear()
        val later = launch()
        assertTrue(homeAsked())
        assertFalse(current(later) is LoginRequestPinFragment)
    }

    @Test
    fun emptyPinIsNotSentAndAWrongPinShowsTheServersError() {
        val activity = launch()
        val screen = requestPin(activity, "ann@example.com")
        enterPin(screen, "")
        assertFalse(screen.mButton.isLoading)
        val wrong = if (pinSentTo("ann@example.com") == "000000") "111111" else "000000"
        enterPin(screen, wrong)
        val banner = screen.requireView().requireViewById<View>(R.id.error_layout)
        StubServerProcess.await { banner.visibility == View.VISIBLE }
        assertEquals("The PIN is not correct.", screen.requireView().requireViewById<TextView>(R.id.error_txt_cannot_add_veh).text.toString())
        assertTrue(current(activity) === screen)
        assertEquals(1, StubServerProcess.call("GET", "/_stub/requests", null).split("/mobile/v3/auth_pin").size - 1)
    }
}
