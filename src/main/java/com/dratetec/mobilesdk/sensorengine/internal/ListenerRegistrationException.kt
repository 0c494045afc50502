package com.dratetec.mobilesdk.sensorengine.internal

/** SensorManager refused to register a listener for [sensorType]. */
class ListenerRegistrationException(val sensorType: Int) :
    Exception("Registering a listener for sensor type $sensorType failed")
