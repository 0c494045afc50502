package com.dratetec.mobilesdk.sensorengine.internal

/**
 * Status of the wake-up geofence: being planted (or waiting to be), planted, or removed. The
 * planted flag persisted in preferences restores Planted or Planting after a restart.
 */
enum class GeofenceState {
    Planting,
    Planted,
    NotPlanted,
}
