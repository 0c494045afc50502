/*
 * Drives PIN sign-in through the launcher activity with the DriverSignIn helpers: launch, ask for
 * a PIN, enter the PIN the stub server sent, and watch the DwApp log for the home lookup. One test
 * signs two users in turn, checks each gets its own profile and session, and checks that a later
 * start restores the last one. The other test checks that an empty PIN sends nothing and that a
 * wrong one shows the server's message.
 */
package com.talvario.drivewell.app

import android.view.View
import android.widget.TextView
import com.talvario.drivewell.R
import com.talvario.drivewell.util.DataCache
import com.talvario.sdk.DriverSignIn
import com.talvario.sdk.DriverSignIn.current
import com.talvario.sdk.DriverSignIn.enterPin
import com.talvario.sdk.DriverSignIn.launch
import com.talvario.sdk.DriverSignIn.pinSentTo
import com.talvario.sdk.DriverSignIn.requestPin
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
        // Resets the stub server so requests recorded by an earlier test are not counted here.
        StubServerProcess.call("POST", "/_stub/reset", null)
    }

    // The lookup was asked for the signed-in home (the screen itself comes with the dashboard).
    private fun homeAsked() = ShadowLog.getLogsForTag("DwApp").any { it.msg.endsWith(" " + DwApp.HOME) }

    @Test
    fun twoUsersSignInWithTheirPinsAndALaterStartOpensTheHome() {
        val app = RuntimeEnvironment.getApplication()
        val profiles = mutableListOf<Long>()
        val sessions = mutableListOf<String>()
        for (email in listOf("ann@example.com", "bob@example.com")) {
            // Signing out and clearing the logs first ensures the home lookup seen next belongs to
            // this user.
            DriverSignIn.signOut()
            ShadowLog.clear()
            val activity = launch()
            val screen = requestPin(activity, email)
            enterPin(screen, pinSentTo(email))
            StubServerProcess.await { homeAsked() }

            val profile = DataCache.get().currentProfile.value!!
            val identity = runBlocking { Sdk.getCoreComponent().vehicleStore.identityFlow.first { it != null } }
            // The vehicle store's identity id is the profile's short user id in text form.
            assertEquals(profile.shortUserId.toString(), identity!!.id)
            profiles += profile.shortUserId
            sessions += UserManager.get(app).secretsProvider.sessionId
        }
        assertNotEquals(profiles[0], profiles[1])
        assertNotEquals(sessions[0], sessions[1])

        ShadowLog.clear()
        // Clearing the cached profile makes the next launch restore it the way a fresh process
        // would.
        DataCache.get().currentProfile.value = null // a new process
        val later = launch()
        // Checked without waiting, because with a stored session the home lookup happens during
        // launch.
        assertTrue(homeAsked())
        assertFalse(current(later) is LoginRequestPinFragment)
        // The restored profile belongs to the second user, the last to sign in.
        assertEquals(profiles[1], DataCache.get().currentProfile.value!!.shortUserId)
    }

    @Test
    fun emptyPinIsNotSentAndAWrongPinShowsTheServersError() {
        val activity = launch()
        val screen = requestPin(activity, "ann@example.com")
        enterPin(screen, "")
        // An empty PIN leaves the button out of its loading state, since nothing is sent.
        assertFalse(screen.mButton.isLoading)
        // Picks a six-digit PIN sure to differ from the one sent: if the real PIN is 000000 the
        // wrong one is 111111, otherwise it is 000000.
        val wrong = if (pinSentTo("ann@example.com") == "000000") "111111" else "000000"
        enterPin(screen, wrong)
        val banner = screen.requireView().requireViewById<View>(R.id.error_layout)
        StubServerProcess.await { banner.visibility == View.VISIBLE }
        assertEquals("The PIN is not correct.", screen.requireView().requireViewById<TextView>(R.id.error_txt_cannot_add_veh).text.toString())
        assertTrue(current(activity) === screen)
        // Splitting the request log on the auth path gives one more piece than there are matches,
        // so this counts the PIN checks: only the wrong PIN reached the server.
        assertEquals(1, StubServerProcess.call("GET", "/_stub/requests", null).split("/mobile/v3/auth_pin").size - 1)
    }
}
