/*
 * Single-method clock interface, so a lambda or method reference can implement it.
 */
package com.talvario.mobilesdk.util.internal

fun interface TimeProvider {
    fun currentTimeMillis(): Long
}
