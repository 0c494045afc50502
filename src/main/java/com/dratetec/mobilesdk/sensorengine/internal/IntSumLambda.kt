/*
 * Adds two Ints as a suspending function object; overflow wraps.
 */
package com.dratetec.mobilesdk.sensorengine.internal

internal class IntSumLambda : suspend (Int, Int) -> Int {
    override suspend fun invoke(
        p1: Int,
        p2: Int,
    ): Int = p1 + p2
}
