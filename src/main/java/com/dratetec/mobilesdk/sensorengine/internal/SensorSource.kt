package com.dratetec.mobilesdk.sensorengine.internal

/**
 * The accuracy the app may read location at (SourceProvider2, read for the heartbeat): not
 * applicable before API 31, no location permission, approximate (coarse) or precise (fine). The
 * heartbeat reports the first two as -1, approximate as 0 and precise as 1, by ordinal.
 */
enum class SensorSource {
    NOT_APPLICABLE,
    NO_PERMISSION,
    APPROXIMATE,
    PRECISE,
}
