package com.dratetec.mobilesdk.sensorengine.internal

/** The device has no default sensor of [sensorType]. */
class HardwareSensorNullException(val sensorType: Int) :
    Exception("No default sensor of type $sensorType")
