package com.talvario.mobilesdk.crash.internal

import android.content.Context
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.talvario.mobilesdk.core.api.CmtCoreConfiguration
import com.talvario.mobilesdk.core.internal.di.CoreComponent
import com.talvario.mobilesdk.core.internal.di.CoreComponents
import com.talvario.mobilesdk.crash.api.crashmanagement.model.CrashConfirmation
import com.talvario.mobilesdk.internalcoreapi.internal.TripSource
import impact.ImpactSequence
import java.util.UUID
import java.util.concurrent.Executors
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CrashComponentFactory2Test {
    private val server = MockWebServer()
    private lateinit var context: Context
    private lateinit var core: CoreComponent
    private lateinit var crash: CrashComponent

    @Before
    fun setUp() {
        server.start()
        context = RuntimeEnvironment.getApplication()
        val baseUrl = server.url("/").toString()
        core = CoreComponents.factory().create(CmtCoreConfiguration(baseUrl, "test-key"), context)
        val trips = object : TripSource {
            override val activeTripId = flowOf<String?>(null)
        }
        crash = CrashComponentFactory2.createBuilder().build(
            CmtCrashConfiguration(baseUrl.trimEnd('/')), core.vehicleStore, trips, core.installIdRepository,
            core.apiLogger, CrashSettingsInput { true }, context, core.httpClient,
        )
    }

    @After
    fun tearDown() {
        server.shutdown()
    }

    private fun json(body: String) = MockResponse().setBody(body)

    private suspend fun signIn() {
        server.enqueue(json("""{"session_token":"tok","user_id":"driver-7","expires_at":0}"""))
        core.authenticationManager.authenticate("driver-7", "1234")
        server.takeRequest()
    }

    private val accidents = """{"accidents":[{"crash_notification_id":"c1","timestamp":1700000000,"confirmation":null,"roadside_services":["TOW"]}]}"""

    @Test
    fun accidentsAreFetchedAndStored() = runBlocking {
        signIn()
        server.enqueue(json(accidents))

        crash.crashManager.refresh()

        val request = server.takeRequest()
        assertEquals("/api/crash-assist/v1/accidents", request.path)
        assertTrue(request.getHeader("x-correlation-id")!!.isNotEmpty())
        assertEquals(listOf(CrashEvent("c1", 1700000000, CrashConfirmation.UNSET)), crash.crashManager.crashes.first())
    }

    @Test
    fun emsRequestAndUserVerificationArePostedForACrash() = runBlocking {
        signIn()
        server.enqueue(MockResponse().setResponseCode(201))
        server.enqueue(json(accidents))
        server.enqueue(MockResponse().setResponseCode(201))
        server.enqueue(json(accidents.replace("null", "\"CONFIRMED\"")))
        val triage = crash.crashTriageManager

        triage.requestEms("c1")
        assertEquals("/api/crash-assist/v1/accidents/c1/ems-requests", server.takeRequest().path)
        server.takeRequest()

        triage.confirmCrash("c1", true)
        val verification = server.takeRequest()
        assertEquals("/api/crash-assist/v1/accidents/c1/user-verifications", verification.path)
        assertTrue(verification.body.readUtf8().contains("\"is_crash\":true"))
        server.takeRequest()
        assertEquals(CrashConfirmation.CONFIRMED, crash.crashManager.crashes.first().single().confirmation)
    }

    @Test
    fun roadsideServicesAreRefreshedAndObservedAllOrPerCrash() = runBlocking {
        signIn()
        server.enqueue(json("""{"services":["EMS","TOW"]}"""))
        server.enqueue(json("""{"requests":[]}"""))
        server.enqueue(json(accidents))
        val roadside = crash.roadsideServiceManager

        roadside.refresh()
        crash.crashManager.refresh()

        assertEquals(listOf(RoadsideServiceType.EMS, RoadsideServiceType.TOW), roadside.availableServices(null).first())
        assertEquals(listOf(RoadsideServiceType.TOW), roadside.availableServices("c1").first())
        assertEquals(false, roadside.services.emsService.isAvailable("c1").first())
    }

    @Test
    fun roadsideRequestIsSentAndRecorded() = runBlocking {
        signIn()
        server.enqueue(json("""{"services":["EMS"]}"""))
        server.enqueue(json("""{"requests":[]}"""))
        val request = """{"id":"r1","type":"EMS","crash_notification_id":null,"extras":null}"""
        server.enqueue(json(request))
        server.enqueue(json("""{"requests":[$request]}"""))
        val roadside = crash.roadsideServiceManager
        roadside.refresh()
        server.takeRequest()
        server.takeRequest()

        roadside.services.emsService.request(null)

        val post = server.takeRequest()
        assertEquals("POST", post.method)
        assertEquals("/api/crash-assist/v1/roadside-requests?type=EMS", post.path)
        assertEquals("r1", roadside.requests.first().single().id)

        val tow = runCatching { roadside.services.towService.request(null) }.exceptionOrNull()
        assertTrue(tow is com.talvario.mobilesdk.crash.api.roadside.error.RoadsideServiceNotAvailableError)
    }

    @Test
    fun impactIsUploadedExpiredSkippedAndClientErrorsNotRetried() = runBlocking {
        signIn()
        val settings = crash.crashSettings
        val fresh = ImpactSequence(UUID.randomUUID(), System.currentTimeMillis(), 3, 2.5, 40.0, -75.0)

        server.enqueue(MockResponse().setResponseCode(503))
        server.enqueue(MockResponse().setResponseCode(200))
        server.enqueue(json("""{"accidents":[]}"""))
        settings.uploadImpact(fresh)
        val first = server.takeRequest()
        assertTrue(first.path!!.endsWith("/drivers/driver-7/impact-alerts"))
        assertTrue(first.body.readUtf8().contains("\"magnitude\":2.5"))
        assertTrue(server.takeRequest().path!!.endsWith("/impact-alerts"))
        server.takeRequest()

        val before = server.requestCount
        server.enqueue(json("""{"accidents":[]}"""))
        settings.uploadImpact(fresh.copy(createdAtMillis = System.currentTimeMillis() - ImpactSequence.EXPIRY_MILLIS - 1))
        assertEquals("/api/crash-assist/v1/accidents", server.takeRequest().path)

        server.enqueue(MockResponse().setResponseCode(422))
        server.enqueue(json("""{"accidents":[]}"""))
        settings.uploadImpact(fresh)
        assertTrue(server.takeRequest().path!!.endsWith("/impact-alerts"))
        assertEquals("/api/crash-assist/v1/accidents", server.takeRequest().path)
        assertEquals(before + 3, server.requestCount)
    }

    @Test
    fun dailyRefreshIsScheduledAndCancelledWhenTheIdentityGoesAway() = runBlocking {
        val worker = Executors.newSingleThreadExecutor()
        // Another test in this JVM may have initialized WorkManager already.
        androidx.work.impl.WorkManagerImpl.setDelegate(null)
        WorkManager.initialize(context, Configuration.Builder().setExecutor(worker).setTaskExecutor(worker).build())
        val workManager = WorkManager.getInstance(context)
        fun states() = workManager.getWorkInfosForUniqueWork("CrashSettingsDailyRefresh").get().map { it.state }
        suspend fun awaitState(state: WorkInfo.State) = withTimeout(10_000) {
            while (states().lastOrNull() != state) delay(20)
        }
        val observer = launch(kotlinx.coroutines.Dispatchers.IO) { crash.refreshScheduler.observeIdentity() }

        signIn()
        awaitState(WorkInfo.State.ENQUEUED)

        core.authenticationManager.logout()
        awaitState(WorkInfo.State.CANCELLED)
        observer.cancel()
    }

    @Test
    fun oldCrashDataAndRequestsAreCleaned() = runBlocking {
        signIn()
        server.enqueue(json(accidents))
        server.enqueue(json("""{"services":["EMS"]}"""))
        server.enqueue(json("""{"requests":[{"id":"r1","type":"EMS","crash_notification_id":"c1","extras":null}]}"""))
        crash.crashManager.refresh()
        crash.roadsideServiceManager.refresh()
        assertEquals(1, crash.roadsideServiceManager.requests.first().size)

        crash.crashDataCleaner.clearAll()
        crash.roadsideRequestCleaner.clear()

        assertEquals(emptyList<CrashEvent>(), crash.crashManager.crashes.first())
        assertEquals(emptyList<RoadsideServiceType>(), crash.roadsideServiceManager.availableServices("c1").first())
        assertEquals(0, crash.roadsideServiceManager.requests.first().size)
    }
}
