package com.dratetec.mobilesdk.sensorengine.internal.collectors.model

/** Base of the records that mark a significant event rather than a sensor sample. */
abstract class SignificantData : BaseData()
