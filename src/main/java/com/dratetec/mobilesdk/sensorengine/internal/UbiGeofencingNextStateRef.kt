package com.dratetec.mobilesdk.sensorengine.internal

/** The function reference UbiGeofencingFactory::nextState, a ConfiguredState's nextState. */
class UbiGeofencingNextStateRef(arity: Int, receiver: Any?, ownerClass: Class<*>, name: String, signature: String, flags: Int) :
    NextStateReference(arity, receiver, ownerClass, name, signature, flags)
