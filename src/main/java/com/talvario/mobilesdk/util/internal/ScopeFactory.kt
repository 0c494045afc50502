/*
 * Supplies coroutine scopes; ScopeFactoryImpl builds a fresh one on each call.
 */
package com.talvario.mobilesdk.util.internal

import kotlinx.coroutines.CoroutineScope

interface ScopeFactory {
    fun create(): CoroutineScope
}
