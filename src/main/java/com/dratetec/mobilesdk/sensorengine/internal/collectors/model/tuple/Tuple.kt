package com.dratetec.mobilesdk.sensorengine.internal.collectors.model.tuple

/** A record as handed to the filter engine (one "tuple" of its input stream). */
interface Tuple
