package com.dratetec.mobilesdk.sensorengine.internal.collectors.model

/** A record that is written to the sensor engine database. */
interface Persisted
