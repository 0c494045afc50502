package com.dratetec.mobilesdk.sensorengine.internal.collectors.model

import app.sensor.ValueCurve

/** A record whose values are encoded in place with the fixed-point [ValueCurve] before upload. */
interface FixedFloatEncodable {
    fun encode(encoder: ValueCurve)
}
