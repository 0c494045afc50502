package com.dratetec.mobilesdk.sensorengine.internal.collectors.model

/** A record that the state machine reads to decide the next tracking state. */
interface StateAffecting
