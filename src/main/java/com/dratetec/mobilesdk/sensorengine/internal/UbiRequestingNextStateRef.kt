package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.StateTransition
import app.sensor.UbiRequestingLocationFactory
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.LocationData

/**
 * The function reference UbiRequestingLocationFactory::nextState, a ConfiguredState's nextState:
 * the location that moves UBI_REQUESTING on is held as the center of the geofences to plant.
 */
class UbiRequestingNextStateRef(arity: Int, receiver: Any?, ownerClass: Class<*>, name: String, signature: String, flags: Int) :
    NextStateReference(arity, receiver, ownerClass, name, signature, flags) {
    override fun invoke(data: BaseData): StateTransition? = super.invoke(data)?.also {
        (data as LocationData).osLocation?.let { (boundReceiver as UbiRequestingLocationFactory).geofenceLocationHolder.setItem(it) }
    }
}
