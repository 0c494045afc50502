package com.dratetec.mobilesdk.sensorengine.internal.collectors.model.tuple

import app.sensor.NamedValue
import com.google.gson.annotations.SerializedName

/** The strongest access points of a Wi-Fi scan and how many the scan found in all. */
data class WifiScanListTuple(
    @field:SerializedName("scans") val scans: List<WifiScan>,
    @field:SerializedName("total_count") val totalCount: Int,
) : Tuple, NamedValue {
    override fun name(): String = "wifi_scan_list"
}
