package app.sensor;

import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;

import com.dratetec.mobilesdk.sensorengine.internal.RecordingStateSelector;
import com.dratetec.mobilesdk.sensorengine.internal.WifiScanTupleMapper;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.tuple.WifiScan;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.tuple.WifiScanListTuple;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public final class WifiScanCollector extends FlowSource {

    public final WifiStateProvider wifiTupleUtil;
    public final SensorSession recordingManager;

    public WifiScanCollector(WifiStateProvider wifiStateProvider, SensorSession sensorSession) {
        checks.Checks.requireParameter(wifiStateProvider, "wifiTupleUtil");
        checks.Checks.requireParameter(sensorSession, "recordingManager");
        this.wifiTupleUtil = wifiStateProvider;
        this.recordingManager = sensorSession;
    }

    public static final WifiScanListTuple toScanListTuple(
        WifiScanCollector wifiScanCollector,
        List list,
        WifiInfo wifiInfo,
        int i
    ) {
        ArrayList<ScanResult> arrayList = new ArrayList<>();
        for (Object obj : list) {
            ScanResult scanResult = (ScanResult) obj;
            String str = scanResult.SSID;
            // SSIDs marked with "_nomap" or "_optout" are left out
            if (str != null) {
                String lowerCase = str.toLowerCase(Locale.US);
                checks.Checks.requireExpression(lowerCase, "this as java.lang.String).toLowerCase(locale)");
                if (kotlin.text.j_2.t0(lowerCase, "_nomap") || kotlin.text.j_2.t0(lowerCase, "_optout")) {
                    continue;
                }
            }
            arrayList.add(scanResult);
        }
        Iterable limited = kotlin.collections.s_2.f0(kotlin.collections.s_2.e0(arrayList, new ordering.IndexedComparator(9)), i);
        ArrayList arrayList2 = new ArrayList(kotlin.collections.o_2.J(limited, 10));
        Iterator it = limited.iterator();
        while (true) {
            if (!it.hasNext()) {
                return new WifiScanListTuple(arrayList2, list.size());
            }
            ScanResult scanResult2 = (ScanResult) it.next();
            String str2 = scanResult2.BSSID;
            WifiStateProvider wifiStateProvider = wifiScanCollector.wifiTupleUtil;
            arrayList2.add(new WifiScan(
                wifiStateProvider.getNetworkProperty(str2),
                wifiStateProvider.getNetworkProperty(scanResult2.SSID),
                scanResult2.level,
                scanResult2.frequency,
                (wifiInfo != null ? wifiInfo.getBSSID() : null) != null && checks.Checks.areEqual(wifiInfo.getBSSID(), scanResult2.BSSID) ? Boolean.TRUE : null
            ));
        }
    }

    @Override
    public final kotlinx.coroutines.flow.h_2 createFlow(TupleConfiguration tupleConfiguration) {
        WifiTupleConfiguration wifiConfig = (WifiTupleConfiguration) tupleConfiguration;
        kotlinx.coroutines.flow.h_2 filteredFlow = kotlinx.coroutines.flow.m_2.a(
            this.recordingManager.getFlow(),
            RecordingStateSelector.INSTANCE,
            kotlinx.coroutines.flow.m_2.b
        );
        return kotlinx.coroutines.channels.j_2.W(
            new androidx.datastore.core.p_2(filteredFlow, 17),
            new WifiScanTupleMapper(this, wifiConfig, null)
        );
    }
}
