package com.dratetec.mobilesdk.sensorengine.internal.collectors.model

import com.dratetec.recording.pablo.Pablo

/** A record that feeds itself into the Pablo down-sampler. */
interface DownSampled {
    fun downSample(downSampler: Pablo)

    fun processWith(downSampler: Pablo) = downSample(downSampler)
}
