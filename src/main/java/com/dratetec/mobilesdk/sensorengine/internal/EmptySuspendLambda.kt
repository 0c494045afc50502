/*
 * Holds a suspend function that does nothing and returns Unit without suspending.
 */
package com.dratetec.mobilesdk.sensorengine.internal

internal class EmptySuspendLambda {

    suspend fun invoke() = Unit
}
