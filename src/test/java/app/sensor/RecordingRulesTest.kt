/*
 * Checks three rules with Robolectric: which audio route name AudioRouteResolver reports for a
 * given jack, Bluetooth, SDK level and permission, how WifiTupleUtil cleans network names, and
 * when FilterEngineBWriterProcessor hands tuples to its consumer. Interfaces are built as
 * reflection proxies that answer only what each test needs.
 */
package app.sensor

import android.app.Application
import android.content.Context
import android.net.wifi.WifiManager
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.tuple.Tuple
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.tuple.UiTuple
import java.lang.reflect.Proxy
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The rules of the parts the recording pipeline adds: the audio route, Wi-Fi names, the tuple writer. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RecordingRulesTest {
    /**
     * Answers getSdkVersion with sdk and every other DeviceInfo method with null, so the resolver
     * may only ask it for the SDK level.
     */
    private fun device(sdk: Int) = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(DeviceInfo::class.java)) { _, m, _ ->
        if (m.name == "getSdkVersion") sdk else null
    } as DeviceInfo

    /**
     * The Bluetooth check is passed before the jack check, and each call reads routeName from a
     * fresh resolver.
     */
    private fun route(jack: Boolean, bluetooth: Boolean, sdk: Int, granted: Boolean) =
        AudioRouteResolver({ bluetooth }, { jack }, device(sdk), PermissionChecker2 { granted }).routeName

    @Test
    fun theAudioRoutePrefersTheHeadsetJackAndNeedsThePermissionForBluetoothFromAndroid12() {
        // A connected jack wins even with the permission denied; Bluetooth alone gives UNKNOWN on
        // SDK 34 without the permission but BT_ACL on SDK 30, and nothing connected gives DEFAULT.
        assertEquals("JACK", route(jack = true, bluetooth = true, sdk = 34, granted = false))
        assertEquals("UNKNOWN", route(jack = false, bluetooth = true, sdk = 34, granted = false))
        assertEquals("BT_ACL", route(jack = false, bluetooth = true, sdk = 30, granted = false))
        assertEquals("DEFAULT", route(jack = false, bluetooth = false, sdk = 34, granted = true))
    }

    @Test
    fun wifiNamesLoseTheirQuotesAndHiddenOnesAreNone() {
        val wifi = WifiTupleUtil(RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE) as WifiManager)
        assertEquals("Home", wifi.getNetworkProperty("\"Home\""))
        assertEquals("aa:bb:cc:dd:ee:ff", wifi.getNetworkProperty("aa:bb:cc:dd:ee:ff"))
        // The unknown SSID and this fixed address both come back null, while any other value
        // passes through with only its surrounding quotes removed.
        assertNull(wifi.getNetworkProperty(WifiManager.UNKNOWN_SSID))
        assertNull(wifi.getNetworkProperty("02:00:00:00:00:00"))
    }

    @Test
    fun tuplesAreWrittenOnlyWhileTheStateWritesTuples() = runBlocking {
        val written = mutableListOf<Tuple>()
        // Records the first argument of every call on the consumer and returns Unit.
        val sink = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(TupleConsumer::class.java)) { _, _, args ->
            written.add(args[0] as Tuple)
            Unit
        } as TupleConsumer
        val writer = FilterEngineBWriterProcessor(sink, GlobalScope)
        val tuple = UiTuple(1L, UiTuple.UiEvent.SCREEN_ON_UNLOCKED)
        val record: BaseData = TupleRecord(tuple)
        // The configuration (0, false) returns the record unchanged; the single written tuple
        // asserted below shows this call wrote nothing, and only the call with (1, true) did.
        assertEquals(record, writer.collect(FilterEngineConfiguration(0, false), record))
        writer.collect(FilterEngineConfiguration(1, true), record)
        assertEquals(listOf<Tuple>(tuple), written)
    }
}
