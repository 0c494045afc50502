package com.dratetec.mobilesdk.sensorengine.internal

/** The function reference UbiWarmupStateFactory::nextState, a ConfiguredState's nextState. */
class MethodReference(arity: Int, receiver: Any?, ownerClass: Class<*>, name: String, signature: String, flags: Int) :
    NextStateReference(arity, receiver, ownerClass, name, signature, flags)
