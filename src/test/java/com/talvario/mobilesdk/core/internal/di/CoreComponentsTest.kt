/*
 * Builds the core SDK's component graph through CoreComponents.factory() against a local
 * MockWebServer with a fixed ANDROID_ID, then checks how its parts work together. The checks cover
 * the device id, the move of a legacy device id out of shared preferences, the session token's
 * login, sending and clearing, the configuration fetch and the clock's server timestamp. Each test
 * gets a fresh server and component, and setUp must run before any call because the configuration
 * holds the server's URL. MockWebServer answers with queued responses in order, so each test must
 * enqueue them in the order it makes its calls.
 */
package com.talvario.mobilesdk.core.internal.di

import android.content.Context
import android.provider.Settings
import com.talvario.mobilesdk.core.api.CmtCoreConfiguration
import com.talvario.mobilesdk.core.internal.CryptoProvider
import com.talvario.mobilesdk.core.internal.DeviceIdGenerator
import com.talvario.mobilesdk.core.internal.SecureSettings
import java.security.MessageDigest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.Request
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CoreComponentsTest {
    /**
     * One server per test instance: started in setUp and shut down in tearDown.
     */
    private val server = MockWebServer()
    private lateinit var context: Context
    private lateinit var core: CoreComponent

    @Before
    fun setUp() {
        server.start()
        context = RuntimeEnvironment.getApplication()
        // A fixed ANDROID_ID makes the device id repeatable; the SecureSettings built below reads
        // from the same Settings.Secure store.
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718")
        // The base URL is the mock server's root, so every SDK request lands on it, and the key is
        // later seen as X-Cmt-Api-Key.
        core = CoreComponents.factory().create(CmtCoreConfiguration(server.url("/").toString(), "test-key"), context)
    }

    @After
    fun tearDown() {
        server.shutdown()
    }

    @Test
    fun deviceIdIsStableAndDependsOnThePackage() = runBlocking {
        val first = core.appInfoManager.getDeviceId()
        assertEquals(first, core.appInfoManager.getDeviceId())
        // The id is upper-case hex in the 8-4-4-4-12 layout of a UUID string.
        assertTrue(first.matches(Regex("[0-9A-F]{8}-[0-9A-F]{4}-[0-9A-F]{4}-[0-9A-F]{4}-[0-9A-F]{12}")))

        // A generator built by hand from SHA-256, the same secure settings and the package name
        // reproduces the component's id; changing only the package name changes it.
        val crypto = object : CryptoProvider {
            override val messageDigest: MessageDigest get() = MessageDigest.getInstance("SHA-256")
        }
        val settings = object : SecureSettings {
            override fun getString(name: String) = Settings.Secure.getString(context.contentResolver, name)
        }
        assertEquals(first, DeviceIdGenerator(crypto, settings, context.packageName).generateDeviceId())
        assertNotEquals(first, DeviceIdGenerator(crypto, settings, "com.example.other").generateDeviceId())
    }

    @Test
    fun legacyDeviceIdMovesIntoTheDatabaseOnce() = runBlocking {
        val legacy = context.getSharedPreferences("CMT_prefs", Context.MODE_PRIVATE)
        // commit writes synchronously, so the value is stored before the migrator reads it.
        legacy.edit().putString("device_id", "LEGACY-DEVICE-ID").commit()

        core.sessionMigrator.migrate()

        assertEquals("LEGACY-DEVICE-ID", core.appInfoManager.getDeviceId())
        // The id leaves both the legacy file and the SDK's own preferences file, yet getDeviceId
        // still returns it.
        assertFalse(legacy.contains("device_id"))
        assertFalse(context.getSharedPreferences("cmt_sdk_persisted", Context.MODE_PRIVATE).contains("device_id"))

        // A second migrate, with the legacy file now empty, keeps the moved id instead of
        // producing a new one.
        core.sessionMigrator.migrate()
        assertEquals("LEGACY-DEVICE-ID", core.appInfoManager.getDeviceId())
    }

    @Test
    fun sessionTokenIsStoredSentAndClearedOnLogout() = runBlocking {
        // Responses are served in call order: the login first, then one for each of the two pings.
        server.enqueue(MockResponse().setBody("""{"session_token":"tok-1","user_id":"driver-7","expires_at":1893456000}"""))
        server.enqueue(MockResponse().setBody("{}"))
        server.enqueue(MockResponse().setBody("{}"))
        val auth = core.authenticationManager

        auth.authenticate("driver-7", "1234")
        assertEquals("driver-7", auth.authenticatedUserId.first())
        // takeRequest returns requests in arrival order, so this one is the login.
        val login = server.takeRequest()
        assertEquals("/api/v1/auth/sessions", login.path)
        assertTrue(login.body.readUtf8().contains("\"user_id\":\"driver-7\""))

        core.httpClient.newCall(Request.Builder().url(server.url("/ping")).build()).execute().close()
        // The client adds the stored token as X-Cmt-Session-id even to a plain request built
        // outside the SDK's API.
        assertEquals("tok-1", server.takeRequest().getHeader("X-Cmt-Session-id"))

        auth.logout()
        assertNull(auth.authenticatedUserId.first())
        core.httpClient.newCall(Request.Builder().url(server.url("/ping")).build()).execute().close()
        // After logout the header is left off entirely rather than sent empty.
        assertNull(server.takeRequest().getHeader("X-Cmt-Session-id"))
    }

    @Test
    fun configIsFetchedWithTheSessionAndStored() = runBlocking {
        // With expires_at set to 0 the session is still used: the config request below carries
        // tok-2.
        server.enqueue(MockResponse().setBody("""{"session_token":"tok-2","user_id":"driver-8","expires_at":0}"""))
        server.enqueue(MockResponse().setBody("""{"gps_crash_enabled":"true"}"""))
        core.authenticationManager.authenticate("driver-8", "secret")
        // The login request is taken off here so that the next takeRequest is the config fetch.
        server.takeRequest()

        core.policyProvider.refresh()

        val config = server.takeRequest()
        assertEquals("/api/v1/config", config.path)
        assertEquals("tok-2", config.getHeader("X-Cmt-Session-id"))
        assertEquals("test-key", config.getHeader("X-Cmt-Api-Key"))
        assertEquals(core.appInfoManager.getDeviceId(), config.getHeader("X-Cmt-Deviceid"))
        // The JSON object's string fields end up as a map in the policy flow.
        assertEquals(mapOf("gps_crash_enabled" to "true"), core.policyProvider.policy.first())
    }

    @Test
    fun serverTimestampReachesTheClock() {
        // Only the header matters; the response has no body.
        server.enqueue(MockResponse().setHeader("X-Cmt-Timestamp", "1700000123"))
        core.httpClient.newCall(Request.Builder().url(server.url("/ping")).build()).execute().close()
        // The header's value reaches the clock unchanged, as a Long.
        assertEquals(1700000123L, core.clock.lastServerTimestamp)
    }

    @Test
    fun configNeedsASession() = runBlocking {
        // Without an authenticate call there is no session, so refresh throws
        // IllegalStateException before any request and the server counts none.
        val failure = runCatching { core.policyProvider.refresh() }.exceptionOrNull()
        assertTrue(failure is IllegalStateException)
        assertEquals(0, server.requestCount)
    }
}
