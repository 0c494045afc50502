package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.StateTransition
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData
import kotlin.jvm.internal.FunctionReferenceImpl

/** The function reference UbiMovingStateProvider::nextState and CooldownStateFactory::nextState, a ConfiguredState's nextState; the other factories' references extend it. */
open class NextStateReference(
    arity: Int,
    receiver: Any?,
    private val ownerClass: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : FunctionReferenceImpl(arity, receiver, ownerClass, name, signature, flags), (BaseData) -> Any? {
    override fun invoke(data: BaseData): StateTransition? = ubiNextState(ownerClass, data)
}
