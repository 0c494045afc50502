package com.talvario.sdk

import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.work.WorkManager
import com.google.gson.JsonParser
import com.talvario.drivewell.R
import com.talvario.drivewell.app.LoginAuthPinFragment
import com.talvario.drivewell.app.LoginRequestPinFragment
import com.velrivik.safety360.DwApp
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/**
 * A driver's sign-in as the app signs a user in, against the server stand-in: on the launcher's
 * login screen the driver asks for a PIN, reads it where the stand-in "sent" it (/_stub/sent) and
 * enters it on the PIN screen. The sign-out is the core SDK's; the session the app stored goes with
 * it (the app has no sign-out of its own), so the launcher shows the login again. Each returns once
 * the SDK has switched the engine (its upload work enqueued, or finished).
 */
object DriverSignIn {
    const val DRIVER = "driver@example.com"

    private fun uploadWork() = WorkManager.getInstance(Sdk.getContext()).getWorkInfosForUniqueWork("UploadWorker").get()

    /** Starts the launcher; returns it once its splash is gone (the server's content fetched). */
    fun launch(): DwApp {
        val activity = Robolectric.buildActivity(DwApp::class.java).setup().get()
        val splash = activity.requireViewById<View>(android.R.id.content).viewTreeObserver
        StubServerProcess.await { !splash.dispatchOnPreDraw() }
        return activity
    }

    fun current(activity: DwApp): Fragment? = activity.supportFragmentManager.run {
        executePendingTransactions()
        findFragmentById(R.id.fragment_container)
    }

    fun pinSentTo(email: String): String = JsonParser.parseString(StubServerProcess.call("GET", "/_stub/sent", null)).asJsonArray
        .map { it.asJsonObject }.last { it["sent_to"].asString == email }["pin"].asString

    /** Asks for a PIN on the launcher's login screen; returns the PIN screen. */
    fun requestPin(activity: DwApp, email: String): LoginAuthPinFragment {
        val view = (current(activity) as LoginRequestPinFragment).requireView()
        view.requireViewById<CheckBox>(R.id.tos_check_box).isChecked = true
        view.requireViewById<EditText>(R.id.id).setText(email)
        view.requireViewById<View>(R.id.button_lined_text).performClick()
        StubServerProcess.await { current(activity) is LoginAuthPinFragment }
        return current(activity) as LoginAuthPinFragment
    }

    fun enterPin(screen: LoginAuthPinFragment, pin: String) {
        screen.requireView().requireViewById<EditText>(R.id.pin).setText(pin)
        screen.requireView().requireViewById<View>(R.id.button_lined_text).performClick()
    }

    /** Signs the driver in from a new start of the launcher; returns the launcher. */
    fun signIn(email: String = DRIVER): DwApp {
        val activity = launch()
        enterPin(requestPin(activity, email), pinSentTo(email))
        StubServerProcess.await { current(activity) !is LoginAuthPinFragment && uploadWork().any { !it.state.isFinished } }
        return activity
    }

    fun signOut() {
        runBlocking { Sdk.getCoreComponent().authenticationManager.logout() }
        UserManager.get(RuntimeEnvironment.getApplication()).secretsProvider.setSessionId(null)
        StubServerProcess.await { uploadWork().all { it.state.isFinished } }
    }
}
