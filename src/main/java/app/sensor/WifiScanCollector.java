/*
 * Produces Wi-Fi scan list tuples. createFlow follows the recording manager's flow, skips updates
 * whose RecordingStateSelector key is unchanged, maps each state with RecordingStateMapper and
 * hands it to WifiScanTupleMapper through transformLatest, so a new state cancels work still
 * running for the previous one. toScanListTuple turns a raw ScanResult list into one tuple of the
 * strongest entries.
 */
package app.sensor;

import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;

import com.dratetec.mobilesdk.sensorengine.internal.RecordingStateMapper;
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
        // Locale.US lowercasing makes the suffix check case-insensitive, e.g. "Home_NoMap" is
        // dropped; a null SSID skips the check and is kept.
        ArrayList<ScanResult> arrayList = new ArrayList<>();
        for (Object obj : list) {
            ScanResult scanResult = (ScanResult) obj;
            String str = scanResult.SSID;
            // SSIDs marked with "_nomap" or "_optout" are left out
            if (str != null) {
                String lowerCase = str.toLowerCase(Locale.US);
                checks.Checks.requireExpression(lowerCase, "this as java.lang.String).toLowerCase(locale)");
                if (lowerCase.endsWith("_nomap") || lowerCase.endsWith("_optout")) {
                    continue;
                }
            }
            arrayList.add(scanResult);
        }
        // Sorted by level, highest first, then the first i kept; levels -70, -40, -55 with i = 2
        // keep -40 and -55. The sort is stable, and a negative i makes take throw
        // IllegalArgumentException.
        Iterable limited = kotlin.collections.CollectionsKt.take(kotlin.collections.CollectionsKt.sortedWith(arrayList, (a, b) -> Integer.compare(b.level, a.level)), i);
        ArrayList arrayList2 = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(limited, 10));
        Iterator it = limited.iterator();
        while (true) {
            if (!it.hasNext()) {
                // The count is the raw input size, including results removed by the filter and the
                // limit: 5 results with one opted out and i = 3 give 3 scans and a count of 5.
                return new WifiScanListTuple(arrayList2, list.size());
            }
            ScanResult scanResult2 = (ScanResult) it.next();
            String str2 = scanResult2.BSSID;
            WifiStateProvider wifiStateProvider = wifiScanCollector.wifiTupleUtil;
            // The flag is TRUE only when wifiInfo reports a BSSID equal to this result's;
            // otherwise it is null, never FALSE.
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
    public final kotlinx.coroutines.flow.Flow createFlow(TupleConfiguration tupleConfiguration) {
        WifiScanListTupleConfig wifiConfig = (WifiScanListTupleConfig) tupleConfiguration;
        kotlinx.coroutines.flow.Flow filteredFlow = kotlinx.coroutines.flow.FlowKt.distinctUntilChangedBy(
            this.recordingManager.getFlow(),
            RecordingStateSelector.INSTANCE
        );
        return kotlinx.coroutines.flow.FlowKt.transformLatest(
            kotlinx.coroutines.flow.FlowKt.map(filteredFlow, new RecordingStateMapper(null)),
            new WifiScanTupleMapper(this, wifiConfig, null)
        );
    }
}
