package com.dratetec.mobilesdk.sensorengine.internal

/** The function reference UbiRequestingLocationFactory::nextState, a ConfiguredState's nextState. */
class UbiRequestingNextStateRef(arity: Int, receiver: Any?, ownerClass: Class<*>, name: String, signature: String, flags: Int) :
    NextStateReference(arity, receiver, ownerClass, name, signature, flags)
