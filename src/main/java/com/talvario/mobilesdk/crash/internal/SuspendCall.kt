package com.talvario.mobilesdk.crash.internal

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * Calls a Retrofit suspend method declared in Java, which Kotlin sees with its continuation.
 */
@Suppress("UNCHECKED_CAST")
internal suspend inline fun <T> suspendCall(crossinline call: (Continuation<T>) -> Any?): T =
    suspendCoroutineUninterceptedOrReturn { continuation -> call(continuation) } as T
