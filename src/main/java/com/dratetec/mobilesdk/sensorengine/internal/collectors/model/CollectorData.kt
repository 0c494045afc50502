package com.dratetec.mobilesdk.sensorengine.internal.collectors.model

/** A collector record that is logged, not stored: a lifecycle record (start, stop, failure) or a tuple. */
interface CollectorData
