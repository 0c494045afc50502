package com.dratetec.mobilesdk.sensorengine.internal.collectors.model

/** A collector lifecycle record (start, stop, failure); logged, not stored. */
interface CollectorData
